package com.calrafen.festivalallinoneapp.Model;

/**
 * An image entry: a file name, or several joined by commas.
 */
public class ImageBean {
    /**
     * Gson fills this from the JSON key image_url by field name.
     */
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
