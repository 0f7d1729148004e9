package com.calrafen.festivalallinoneapp.Adapters;

/**
 * index is the adapter position at click time and may be -1.
 */
public interface ListItemClickListener {
    /**
     * This gets called when each item is clicked
     */
    void onListItemClick(int index);
}
