/*
 * Job segment that sends one video-list page request. It copies the RequestVideoInput fields into
 * a GetVideoRequest and hands it to the command task manager, with a callback holding this
 * segment, the job context and the input.
 */
package com.qq.friendstory.model;

import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tribe.async.async.JobContext;
import com.tribe.async.async.JobSegment;

import unnamed.MoreVideoPullSegmentCallback;

public class MoreVideoPullSegment extends JobSegment {
    // Lets the request callback report an error through this segment.
    public static void postError(MoreVideoPullSegment segment, Error e) {
        segment.notifyError(e);
    }

    // Lets the request callback deliver a result through this segment.
    public static void postResult(MoreVideoPullSegment segment, Object o) {
        segment.notifyResult(o);
    }

    @Override
    protected void runSegment(JobContext jobContext, Object input) {
        // The input must be a RequestVideoInput; any other type throws ClassCastException.
        sendRequest(jobContext, (MoreVideoLoader$RequestVideoInput) input);
    }

    protected void sendRequest(JobContext jobContext, MoreVideoLoader$RequestVideoInput input) {
        GetVideoRequest request = new GetVideoRequest();
        request.setCookie(input.cookie);
        request.setUid(input.uid);
        request.setSelfLimit(input.selfLimit);
        request.setDirection(input.direction);
        CmdTaskManger.getInstance().sendRequest(request, new MoreVideoPullSegmentCallback(this, jobContext, input));
    }
}
