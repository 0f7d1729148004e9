/*
 * A wallpaper entry, with its file name field from ImageBean.
 */
package com.calrafen.festivalallinoneapp.Model;

public class WallpaperBean extends ImageBean {
}
