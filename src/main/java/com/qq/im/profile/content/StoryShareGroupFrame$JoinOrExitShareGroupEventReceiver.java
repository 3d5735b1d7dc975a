/*
 * Receives join-or-exit share group events for a StoryShareGroupFrame and refreshes the frame when
 * the event succeeded on the user's own profile. Type 2 updates the adapter for that group and
 * then asks the host to retry. Type 3 only asks for a retry, and any other type does nothing.
 */
package com.qq.im.profile.content;

import com.tencent.biz.qqstory.network.handler.JoinShareGroupHandler$JoinOrExitShareGroupEvent;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class StoryShareGroupFrame$JoinOrExitShareGroupEventReceiver extends QQUIEventReceiver<StoryShareGroupFrame, JoinShareGroupHandler$JoinOrExitShareGroupEvent> {
    public StoryShareGroupFrame$JoinOrExitShareGroupEventReceiver(StoryShareGroupFrame frame) {
        super(frame);
    }

    @Override
    public void onEvent(StoryShareGroupFrame me, JoinShareGroupHandler$JoinOrExitShareGroupEvent event) {
        handleJoinOrExit(me, event);
    }

    @Override
    public Class acceptEventClass() {
        return JoinShareGroupHandler$JoinOrExitShareGroupEvent.class;
    }

    public void handleJoinOrExit(StoryShareGroupFrame me, JoinShareGroupHandler$JoinOrExitShareGroupEvent event) {
        // Failed events, and events that arrive while another user's profile is shown, are dropped
        // without logging.
        if ((event.result.isSuccess()) && (me.isSelf)) {
            SLog.infoFormat(TAG, "receive join or exit share group event. event=%s", event.toString());
            // The adapter is updated before onRetry, so the list reflects the change while the
            // host reloads.
            if (event.type == 2) {
                me.adapter.onShareGroupChanged(event.shareGroupId);
                me.callBack.onRetry();
            } else if (event.type != 1) {
                if (event.type == 3)
                    me.callBack.onRetry();
            }
        }
    }
}
