/*
 * Callbacks from PickedVideoLayout: item clicks and the selection limit, which return true when
 * handled, plus size and data-loaded notices.
 */
package com.qq.im.profile.views;

public abstract interface PickedVideoLayout$PickedVideoLayoutListener
{
	public abstract void onSizeChanged(int width, int height);

	public abstract boolean onMaxSelectReached(int max);

	public abstract boolean onItemClick(int index, PickedVideoListView$PickedVideoData data);

	public abstract void onDataReady();
}
