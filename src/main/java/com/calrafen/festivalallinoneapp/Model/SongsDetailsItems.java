/*
 * The songs or aarthis list answer; each entry is a SongsDetailsBean.
 */
package com.calrafen.festivalallinoneapp.Model;

public class SongsDetailsItems extends ItemDetails<SongsDetailsBean> {
}
