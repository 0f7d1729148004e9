/*
 * Shows a list of quote strings in a RecyclerView, one row per string, and turns a tap on a row
 * into navigation to GaneshQuotesToShow. The activity passed to the constructor supplies the
 * inflater, starts the next screen and is finished after each tap, so the list closes as the quote
 * screen opens. The tapped text reaches the next screen only through MyUtilClass under the
 * Adapter_ganeshquotes_text key, not as an Intent extra.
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

import com.calrafen.festivalallinoneapp.R;
import com.calrafen.festivalallinoneapp.ganeshquotes.GaneshQuotesToShow;
import com.calrafen.festivalallinoneapp.util.MyUtilClass;
import com.calrafen.festivalallinoneapp.util.Sharedpreferences_ValueNames;

import java.util.List;

public class AdapterGaneshQuotesListofRecyclerView extends RecyclerView.Adapter<AdapterGaneshQuotesListofRecyclerView.ViewHolder>
{

    private Activity activity;
    List<String> ganeshquotes_string;
    private LayoutInflater inflater;

    SharedPreferences preferences;

    public AdapterGaneshQuotesListofRecyclerView()
    {

    }

    /**
     * The list and activity are kept by reference, not copied; the inflater is built once here and
     * reused for every row.
     */
    public AdapterGaneshQuotesListofRecyclerView( Activity activity, List<String> ganeshquotes_string )
    {
        this.activity = activity;
        this.ganeshquotes_string = ganeshquotes_string;
        this.inflater = LayoutInflater.from(this.activity);
        preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // while the RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.adapter_ganesh_quotes, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position )
    {
        holder.agq_quotes_title.setText(ganeshquotes_string.get(position));
        // A new listener is set on every bind, replacing the one from the holder's previous row,
        // and it captures this bind's position.
        holder.agq_relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                MyUtilClass.getInstance().sharedPreferenceAcceptingString(activity, Sharedpreferences_ValueNames.Adapter_ganeshquotes_text,ganeshquotes_string.get(position));
                // CLEAR_TOP with SINGLE_TOP reuses a GaneshQuotesToShow already in the task,
                // clearing activities above it and delivering the Intent to it instead of stacking
                // a second copy.
                activity.startActivity(new Intent(activity, GaneshQuotesToShow.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                activity.finish();

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before its data exists
        // without throwing here.
        return (ganeshquotes_string == null) ? 0 : ganeshquotes_string.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView agq_quotes_title;
        RelativeLayout agq_relative_layout;

        public ViewHolder( View itemView )
        {
            super(itemView);
            agq_quotes_title = itemView.findViewById(R.id.agq_quotes_title);
            agq_relative_layout = itemView.findViewById(R.id.agq_relative_layout);
        }
    }


}
