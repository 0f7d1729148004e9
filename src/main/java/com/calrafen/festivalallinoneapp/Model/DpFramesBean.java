/*
 * A frame picture entry, with its file name field from ImageBean.
 */
package com.calrafen.festivalallinoneapp.Model;

public class DpFramesBean extends ImageBean {
}
