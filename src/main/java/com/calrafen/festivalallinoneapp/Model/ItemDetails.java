package com.calrafen.festivalallinoneapp.Model;

import java.util.List;

/**
 * A list answer of the content server: {"itemDetails":[...]}.
 */
public class ItemDetails<T> {
    /**
     * Gson fills this from the itemDetails key. It is null when the answer lacks that key.
     */
    private List<T> itemDetails;

    public List<T> getItemDetails() {
        return itemDetails;
    }
}
