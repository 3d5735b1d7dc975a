/*
 * View holder that opens the share-group profile screen for groupId, from the frame's host
 * activity, when its horizontal list is over-scrolled to the right. The frame and groupId fields
 * must be set before that callback fires.
 */
package com.qq.im.profile.content;

import com.tencent.biz.qqstory.shareGroup.infocard.QQStoryShareGroupProfileActivity;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.widget.StoryHomeHorizontalListView$OnOverScrollRightListener;

public class ShareStoryFrame$ShareGroupItemViewHolder extends BaseViewHolder
        implements StoryHomeHorizontalListView$OnOverScrollRightListener
{
    ShareStoryFrame frame;
    private String groupId;

    @Override
    public void onOverScrollRight()
    {
        QQStoryShareGroupProfileActivity.launch(frame.getHostActivity(), 2, groupId, null, 5, 89);
    }

    protected ShareStoryFrame$ShareGroupItemViewHolder()
    {
        super(null);
    }
}
