/*
 * The status videos list answer; it holds StatusVideoBean entries.
 */
package com.calrafen.festivalallinoneapp.Model;

public class StatusVideoItems extends ItemDetails<StatusVideoBean> {
}
