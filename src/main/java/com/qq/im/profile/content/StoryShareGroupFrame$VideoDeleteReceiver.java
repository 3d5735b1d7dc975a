/*
 * Forwards successful video deletions that belong to a share group to the frame's adapter, passing
 * the video id and the group id. Failed deletion events are dropped silently, and deletions
 * without a group id are only logged.
 */
package com.qq.im.profile.content;

import android.text.TextUtils;

import com.tencent.biz.qqstory.model.DeleteStoryVideoEvent;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class StoryShareGroupFrame$VideoDeleteReceiver extends QQUIEventReceiver<StoryShareGroupFrame, DeleteStoryVideoEvent> {
    public StoryShareGroupFrame$VideoDeleteReceiver(StoryShareGroupFrame frame) {
        super(frame);
    }

    @Override
    public Class acceptEventClass() {
        return DeleteStoryVideoEvent.class;
    }

    @Override
    public void onEvent(StoryShareGroupFrame me, DeleteStoryVideoEvent event) {
        if (event.errorInfo.isSuccess())
            if (TextUtils.isEmpty(event.shareGroupId))  {
                SLog.debugFormat(TAG, "ignore this video delete event because it's not about share group video. %s.", event.toString());
            } else {
                SLog.debugFormat(TAG, "receive share group video delete event. %s.", event.toString());
                me.adapter.onVideoDeleted(event.videoId, event.shareGroupId);
            }
    }
}
