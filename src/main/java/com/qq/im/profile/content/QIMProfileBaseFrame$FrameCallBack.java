/*
 * Declares what a profile frame can ask of the screen that hosts it: checks on uins and on the
 * self profile, image loading, avatar and memory clicks, profile and scroll updates, and a retry
 * request. In the shown code only onRetry is called, by the share-group join-or-exit receiver
 * after a successful event.
 */
package com.qq.im.profile.content;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.qq.im.profile.QIMProfile;

public interface QIMProfileBaseFrame$FrameCallBack
{
	public abstract boolean canLoadMore();

	public abstract String getUin();

	public abstract boolean isTargetUin(long uin);

	public abstract boolean isValidUin(String uin);

	public abstract void loadImage(ImageView view, String url);

	public abstract void onAvatarClick(View view, Point position);

	public abstract void onProfileChanged(QIMProfile profile, int count);

	public abstract void onRetry();

	public abstract void onScrollPosition(int position);

	boolean canShow(QIMProfile profile);
	
	boolean shouldShowEmpty();

	boolean hasCareList();

	boolean isAvailable();

	boolean isSelfProfile();

	boolean followProfile(QIMProfile profile);

	void onMemoryClick(Object memoryInfo);

	boolean isSelf(String uin);
}
