/*
 * Constant names of the keys under which screens store and read values in the default shared
 * preferences; each key's text equals its field name.
 */
package com.calrafen.festivalallinoneapp.util;

/**
 * Keys of the default shared preferences through which the screens hand values to each other.
 */
public class Sharedpreferences_ValueNames {
    public static final String firstTime = "firstTime";
    public static final String saved_dpFilePath = "saved_dpFilePath";
    public static final String creationsPosition = "creationsPosition";
    public static final String Wallpaper_url = "Wallpaper_url";
    public static final String statusImage_id = "statusImage_id";
    public static final String statusImage_url = "statusImage_url";
    /**
     * Play_StatusVideo reads this key and the next two; a key that was never stored reads as an
     * empty string.
     */
    public static final String statusVideo_size = "statusVideo_size";
    public static final String statusVideo_name = "statusVideo_name";
    public static final String statusVideo_url = "statusVideo_url";
    public static final String Adapter_ganeshquotes_text = "Adapter_ganeshquotes_text";
    public static final String Adapter_ganeshsong_name = "Adapter_ganeshsong_name";
    public static final String Adapter_ganeshsong_url = "Adapter_ganeshsong_url";
}
