/*
 * Shows status videos as a thumbnail with the video's filename beneath it, loading each thumbnail
 * by Glide from a fixed base URL plus the bean's getThumbnail value. Tapping a thumbnail hands the
 * video's size, name and url to MyUtilClass under the statusVideo keys, starts Play_StatusVideo
 * with no Intent extras and finishes the hosting activity. Each StatusVideoBean supplies both what
 * the row shows and what the player screen is given.
 */
package com.calrafen.festivalallinoneapp.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrafen.festivalallinoneapp.Activities.Play_StatusVideo;
import com.calrafen.festivalallinoneapp.Model.StatusVideoBean;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import java.util.List;

public class Adapter_StatusVideoItems extends RecyclerView.Adapter<Adapter_StatusVideoItems.ViewHolder>
{

    private Activity activity;
    private LayoutInflater inflater;

    private List<StatusVideoBean> statusVideoBeanList;

    /**
     * The activity is both the inflater's context and the launcher of Play_StatusVideo; the list
     * is held by reference.
     */
    public Adapter_StatusVideoItems(Activity activity, List<StatusVideoBean> statusVideoBeanList)
    {
        this.activity = activity;
        this.statusVideoBeanList = statusVideoBeanList;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        // attachToRoot is false since RecyclerView adds each row to itself.
        View view = inflater.inflate(R.layout.rv_items_stvideos, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( Adapter_StatusVideoItems.ViewHolder holder, final int position )
    {
        // A thumbnail of "v1.jpg" loads from the base URL followed by v1.jpg; a null thumbnail
        // makes concat throw NullPointerException.
        String imagefilepath = "http://festival-content.example/allinone/thumbnails/".concat(statusVideoBeanList.get(position).getThumbnail());
        Glide.with(activity)
                .load(imagefilepath)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading).into(holder.imageView);
        String videoFilename = statusVideoBeanList.get(position).getFilename();
        // The filename shown here is the same value handed over as statusVideo_name on tap.
        holder.video_title.setText(videoFilename);

        // Runs on every bind, so the full list size is logged once per row shown.
        Log.e(MyUtilClass.TAG, "statusVideoBeanList size - " + statusVideoBeanList.size() );
        // Only the thumbnail reacts to taps; the title has no listener.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Size, name and url are handed over in that order, all before startActivity is
                // called.
                MyUtilClass.getInstance().sharedPreferenceAcceptingString(activity, Sharedpreferences_ValueNames.statusVideo_size,statusVideoBeanList.get(position).getFilesize());
                MyUtilClass.getInstance().sharedPreferenceAcceptingString(activity, Sharedpreferences_ValueNames.statusVideo_name,statusVideoBeanList.get(position).getFilename());
                MyUtilClass.getInstance().sharedPreferenceAcceptingString(activity, Sharedpreferences_ValueNames.statusVideo_url,statusVideoBeanList.get(position).getVideo());
                // CLEAR_TOP with SINGLE_TOP reuses a Play_StatusVideo already in the task rather
                // than creating a new one.
                activity.startActivity(new Intent(activity, Play_StatusVideo.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // Finishing closes the list, so Back from the player does not return to this
                // instance.
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // A null list means zero rows instead of a crash.
        return (statusVideoBeanList == null) ? 0 : statusVideoBeanList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView video_title;

        public ViewHolder( View itemView )
        {
            super(itemView);
            imageView =  itemView.findViewById(R.id.rv_thumbnail);
            video_title = itemView.findViewById(R.id.video_title);
        }
    }
}
