/*
 * Listener a frame can hold to report its list's scroll offset and header height.
 */
package com.qq.im.profile.content;

import com.tencent.widget.AbsListView;

public interface QIMProfileBaseFrame$FrameScrollChangeListener
{
	public abstract void onScroll(AbsListView view, int offset, int header);
}
