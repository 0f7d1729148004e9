/*
 * Shows status images in a RecyclerView, each loaded by Glide from a fixed base URL joined to the
 * list's string, and opens Status_ImagesShare when an image is tapped. The tapped string, not the
 * full URL, is handed to MyUtilClass under the statusImage_url key before the share screen starts,
 * and the hosting activity is then finished, so the value passes between screens without Intent
 * extras.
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
import com.calrafen.festivalallinoneapp.Activities.Status_ImagesShare;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import java.util.List;

public class Adapter_StatusImagesItems extends RecyclerView.Adapter<Adapter_StatusImagesItems.ViewHolder>
{

    private Activity activity;
    private LayoutInflater inflater;

    private List<String> list_statusImages;

    public Adapter_StatusImagesItems( Activity activity, List<String> list_statusImages )
    {
        this.activity = activity;
        // The list is kept by reference; the inflater comes from the activity once and serves
        // every row.
        this.list_statusImages = list_statusImages;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        View view = inflater.inflate(R.layout.rv_items_stimages, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( Adapter_StatusImagesItems.ViewHolder holder, final int position )
    {
        // A list entry "a.jpg" loads from the base URL followed by a.jpg; concat throws
        // NullPointerException if the entry is null.
        String imagefilepath = "http://festival-content.example/allinone/images/".concat(list_statusImages.get(position));
        // The same loading drawable is shown while fetching and when the load fails.
        Glide.with(activity)
                .load(imagefilepath)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading).into(holder.imageView);
        // The listener is replaced on each bind and captures this bind's position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Only the file name is handed over, so the share screen gets the bare name rather
                // than the URL built above.
                MyUtilClass.getInstance().sharedPreferenceAcceptingString(activity, Sharedpreferences_ValueNames.statusImage_url,list_statusImages.get(position));
                // CLEAR_TOP with SINGLE_TOP reuses an existing Status_ImagesShare in the task
                // instead of stacking another.
                activity.startActivity(new Intent(activity, Status_ImagesShare.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing.
        return (list_statusImages == null) ? 0 : list_statusImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        public ViewHolder( View itemView )
        {
            super(itemView);
            imageView =  itemView.findViewById(R.id.rv_wishesCard);
        }
    }
}
