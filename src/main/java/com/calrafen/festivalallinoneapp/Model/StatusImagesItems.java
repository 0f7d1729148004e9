/*
 * The status images list answer; it holds StatusImagesBean entries.
 */
package com.calrafen.festivalallinoneapp.Model;

public class StatusImagesItems extends ItemDetails<StatusImagesBean> {
}
