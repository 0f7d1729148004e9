/*
 * Lists SongsDetailsBean entries in a RecyclerView, showing each entry's filename, and opens
 * GaneshSongToPlay when a row is tapped. On a tap the entry's filename and getSong value are
 * handed to MyUtilClass under the Adapter_ganeshsong_name and Adapter_ganeshsong_url keys, the
 * next screen is started with no Intent extras, and the hosting activity is finished. The
 * constructor's activity is the inflater's context, the launcher of the next screen and the screen
 * that closes.
 */
package com.calrafen.festivalallinoneapp.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.festivalallinoneapp.Model.SongsDetailsBean;
import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.ganeshsong.GaneshSongToPlay;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import java.util.List;

public class AdapterGaneshSongListofRecyclerView extends RecyclerView.Adapter<AdapterGaneshSongListofRecyclerView.ViewHolder>
{

    private Activity activity;
    List<SongsDetailsBean> songsDetailsBeans_ganeshsongs_list;
    private LayoutInflater inflater;

    SharedPreferences preferences;

    public AdapterGaneshSongListofRecyclerView()
    {

    }

    /**
     * The list is held by reference, so rows reflect its contents at each bind; the inflater is
     * created once from the activity and reused by onCreateViewHolder.
     */
    public AdapterGaneshSongListofRecyclerView( Activity activity, List<SongsDetailsBean> songsDetailsBeans_ganeshsongs_list )
    {
        this.activity = activity;
        this.songsDetailsBeans_ganeshsongs_list = songsDetailsBeans_ganeshsongs_list;
        this.inflater = LayoutInflater.from(this.activity);
        preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        // Passing parent with attachToRoot false resolves the row's layout params without
        // attaching it, since RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.adapter_ganesh_song, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position )
    {
        // getFilename is the visible title, and the same value is the one handed over as the song
        // name on tap.
        holder.ags_song_title.setText(songsDetailsBeans_ganeshsongs_list.get(position).getFilename());
        holder.ags_relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Both calls run before startActivity, so the player is launched only after the
                // name and then the url have been passed to MyUtilClass.
                MyUtilClass.getInstance().sharedPreferenceAcceptingString(activity, Sharedpreferences_ValueNames.Adapter_ganeshsong_name, songsDetailsBeans_ganeshsongs_list.get(position).getFilename());
                MyUtilClass.getInstance().sharedPreferenceAcceptingString(activity, Sharedpreferences_ValueNames.Adapter_ganeshsong_url, songsDetailsBeans_ganeshsongs_list.get(position).getSong());
                // CLEAR_TOP with SINGLE_TOP reuses a GaneshSongToPlay already in the task,
                // clearing activities above it, rather than creating another instance.
                activity.startActivity(new Intent(activity, GaneshSongToPlay.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // Finishing removes this list from the back stack, so Back from the player does
                // not return to this instance.
                activity.finish();

            }
        });
    }

    @Override
    public int getItemCount()
    {
        // A null list yields zero rows instead of a NullPointerException.
        return (songsDetailsBeans_ganeshsongs_list == null) ? 0 : songsDetailsBeans_ganeshsongs_list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView ags_song_title;
        RelativeLayout ags_relative_layout;

        public ViewHolder( View itemView )
        {
            super(itemView);
            ags_song_title = itemView.findViewById(R.id.ags_song_title);
            ags_relative_layout = itemView.findViewById(R.id.ags_relative_layout);
        }
    }


}
