/*
 * The wallpapers list answer; it holds WallpaperBean entries.
 */
package com.calrafen.festivalallinoneapp.Model;

public class WallpaperItems extends ItemDetails<WallpaperBean> {
}
