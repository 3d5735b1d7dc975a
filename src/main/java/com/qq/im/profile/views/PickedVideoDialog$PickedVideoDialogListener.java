/*
 * Callbacks from PickedVideoDialog; a boolean method returns true when the owner has handled the
 * event.
 */
package com.qq.im.profile.views;

public abstract interface PickedVideoDialog$PickedVideoDialogListener
{
	public abstract boolean onItemClick(int index, PickedVideoListView$PickedVideoData item);

	public abstract boolean onMaxSelectReached(int max);

	public abstract void onDismissed();
}
