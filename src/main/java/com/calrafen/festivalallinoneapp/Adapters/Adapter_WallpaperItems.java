/*
 * Shows wallpapers in a RecyclerView, each loaded by Glide from a fixed base URL joined to the
 * list's string, and opens Set_Wallpaper when one is tapped. The tapped string is handed to
 * MyUtilClass under the Wallpaper_url key, then Set_Wallpaper starts with no Intent extras and the
 * hosting activity finishes, so that key is the only thing this adapter passes to the next screen.
 */
package com.calrafen.festivalallinoneapp.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrafen.festivalallinoneapp.Activities.Set_Wallpaper;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import java.util.List;

public class Adapter_WallpaperItems extends RecyclerView.Adapter<Adapter_WallpaperItems.ViewHolder>
{

    private Activity activity;
    private LayoutInflater inflater;

    private List<String> list_wallpapers;

    /**
     * The list is stored by reference; the inflater is made once from the activity and reused for
     * all rows.
     */
    public Adapter_WallpaperItems(Activity activity, List<String> list_wallpapers)
    {
        this.activity = activity;
        this.list_wallpapers = list_wallpapers;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        // attachToRoot is false so RecyclerView can attach the row itself.
        View view = inflater.inflate(R.layout.rv_items_wallpaper, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( Adapter_WallpaperItems.ViewHolder holder, final int position )
    {
        // An entry "w1.jpg" loads from the base URL followed by w1.jpg; a null entry makes concat
        // throw NullPointerException.
        String imagefilepath = "http://festival-content.example/allinone/wallpapers/".concat(list_wallpapers.get(position));
        // The loading drawable shows while fetching and stays if the load fails.
        Glide.with(activity)
                .load(imagefilepath)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading).into(holder.imageView);
        // Each bind sets a fresh listener capturing this bind's position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The bare list entry, not the full URL built above, is what gets handed over.
                MyUtilClass.getInstance().sharedPreferenceAcceptingString(activity, Sharedpreferences_ValueNames.Wallpaper_url,list_wallpapers.get(position));
                // CLEAR_TOP with SINGLE_TOP reuses an existing Set_Wallpaper in the task instead
                // of opening another.
                activity.startActivity(new Intent(activity, Set_Wallpaper.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows rather than throwing.
        return (list_wallpapers == null) ? 0 : list_wallpapers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;

        public ViewHolder( View itemView )
        {
            super(itemView);
            imageView =  itemView.findViewById(R.id.rv_wallpaper);
        }
    }
}
