package com.calrafen.festivalallinoneapp.Model;

/**
 * A status video: its file, its thumbnail's file, its name and its size in readable units.
 */
public class StatusVideoBean {
    /**
     * Gson fills these by field name, so renaming a field drops its value from every answer.
     */
    private String video;
    private String thumbnail;
    private String filename;
    private String filesize;

    public String getVideo() {
        return video;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilesize() {
        return filesize;
    }
}
