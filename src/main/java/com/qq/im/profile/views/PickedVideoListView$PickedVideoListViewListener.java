/*
 * Callbacks from the strip: a delete-button tap, or a tap on any other item that is not a
 * placeholder.
 */
package com.qq.im.profile.views;

public abstract interface PickedVideoListView$PickedVideoListViewListener
{
  public abstract void onDelete(int position, PickedVideoListView$PickedVideoData item);
  
  public abstract void onItemClick(int position, PickedVideoListView$PickedVideoData item);
}
