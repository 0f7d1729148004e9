package com.calrafen.festivalallinoneapp.Model;

/**
 * A song or aarthi: its file and its name.
 */
public class SongsDetailsBean {
    /**
     * Field names match the JSON keys, since Gson maps the keys by name.
     */
    private String song;
    private String filename;

    public String getSong() {
        return song;
    }

    public String getFilename() {
        return filename;
    }
}
