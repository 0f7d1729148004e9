/*
 * The frames list answer; its itemDetails holds DpFramesBean entries.
 */
package com.calrafen.festivalallinoneapp.Model;

public class DpFramesItems extends ItemDetails<DpFramesBean> {
}
