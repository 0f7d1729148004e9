/*
 * A status image entry, with its file name field from ImageBean.
 */
package com.calrafen.festivalallinoneapp.Model;

public class StatusImagesBean extends ImageBean {
}
