package com.qq.friendstory.model;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.im.capture.QIMManager;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tribe.async.async.JobContext;
import com.tribe.async.async.JobSegment;

import unnamed.BestFriendPullSegmentCallback;

/**
 * Pipeline step that sends the best-friend request; it completes only when the callback posts a
 * result or error.
 */
public class BestFriendPullSegment extends JobSegment {
    // Lets the request callback report an error through this segment.
    public static void postError(BestFriendPullSegment segment, Error e) {
        segment.notifyError(e);
    }

    // Lets the request callback deliver a result through this segment.
    public static void postResult(BestFriendPullSegment segment, Object o) {
        segment.notifyResult(o);
    }

    @Override
    protected void runSegment(JobContext jobContext, Object input) {
        BestFriendManager bm = (BestFriendManager) QIMManager.getInstance().getManager(22);
        // Official cards are asked for only while the manager reports the account is within 24
        // hours of registration.
        CmdTaskManger.getInstance().sendRequest(new GetBestFriendCardsRequest(bm.isInRegister24Hours()), new BestFriendPullSegmentCallback(this, jobContext));
    }
}
