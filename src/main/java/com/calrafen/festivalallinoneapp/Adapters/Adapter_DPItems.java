/*
 * Shows frame images for DP_Maker_Act, each loaded by Glide from a fixed base URL followed by the
 * bean's getImage_url value. Unlike the other adapters it does no navigation of its own: each
 * holder is its own click listener, plays the viewpush animation and reports the tapped position
 * to the ListItemClickListener given to the constructor, leaving the action to the caller.
 */
package com.calrafen.festivalallinoneapp.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrafen.festivalallinoneapp.Activities.DP_Maker_Act;
import com.calrafen.festivalallinoneapp.Model.DpFramesBean;
import com.calrafen.festivalallinoneapp.R;

import java.util.List;

public class Adapter_DPItems extends RecyclerView.Adapter<Adapter_DPItems.ViewHolder>
{

    private Activity activity;
    private LayoutInflater inflater;

    private List<DpFramesBean> dpFramesBeanList;
    /**
     * Final and set only in the constructor; it receives the adapter position of every tapped
     * frame.
     */
    private final ListItemClickListener mOnClickListener;

    public Adapter_DPItems( DP_Maker_Act activity, List<DpFramesBean> dpFramesBeanList, ListItemClickListener mOnClickListener )
    {
        this.activity = activity;
        this.dpFramesBeanList = dpFramesBeanList;
        this.mOnClickListener = mOnClickListener;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        View view = inflater.inflate(R.layout.rv_items_frames, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position )
    {
        // For an image_url of frame1.png the request goes to the base URL followed by frame1.png;
        // string + turns a null value into the text null rather than throwing.
        String imagefilepath = "http://festival-content.example/allinone/frames/"+dpFramesBeanList.get(position).getImage_url();
        // Glide.with(activity) ties the request to the activity's lifecycle, and the loading
        // drawable fills the view both while downloading and on failure.
        Glide.with(activity)
                .load(imagefilepath)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return (dpFramesBeanList == null) ? 0 : dpFramesBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView imageView;
        public ViewHolder( View itemView )
        {
            super(itemView);
            imageView =  itemView.findViewById(R.id.rv_frame);
            // The listener is set once when the holder is created, not per bind, so the position
            // has to be read at click time.
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick( View v )
        {
            v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.viewpush));
            // getAdapterPosition gives the row's current position, or RecyclerView.NO_POSITION
            // (-1) while it is being removed, and that value is passed on as is.
            int clickposition = getAdapterPosition();
            mOnClickListener.onListItemClick(clickposition);

        }
    }
}
