/*
 * Wraps the theme-list fetch as one async job step. runSegment sends a GetThemeListRequest for the
 * stored uid through CmdTaskManger, handing the reply to a GetThemeListRequestCallback. getUid and
 * the dispatch helpers expose the private uid and the protected notify methods to code outside the
 * class.
 */
package com.qq.im.profile.collection.model;

import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tribe.async.async.JobContext;
import com.tribe.async.async.JobSegment;

import unnamed.GetThemeListRequestCallback;

/**
 * Job step that fetches uid's theme list and finishes only when GetThemeListRequestCallback reports back.
 */
public class GetThemeListTask extends JobSegment
{
    private String uid;
    public long requestId;

    // Accessors used by the request callback.
    public static String getUid(GetThemeListTask task)
    {
        return task.uid;
    }

    public static void dispatchError(GetThemeListTask task, Error error)
    {
        task.notifyError(error);
    }

    public static void dispatchResult(GetThemeListTask task, Object result)
    {
        task.notifyResult(result);
    }

    public GetThemeListTask(String uid, long requestId)
    {
        this.requestId = -1L;
        this.uid = uid;
        this.requestId = requestId;
    }

    @Override
    protected void runSegment(JobContext jobContext, Object arg)
    {
        GetThemeListRequest getThemeListRequest = new GetThemeListRequest();
        getThemeListRequest.uid = uid;
        // runSegment returns at once, after sending.
        CmdTaskManger.getInstance().send(getThemeListRequest, new GetThemeListRequestCallback(this, jobContext));
    }
}
