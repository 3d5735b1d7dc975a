/*
 * Async job step for deleting a theme. runSegment sends a DelThemeRequest with the stored id
 * through CmdTaskManger along with a DelThemeCallback, and the static helpers let outside code
 * finish the step with a result or an error.
 */
package com.qq.im.profile.collection.model;

import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tribe.async.async.JobContext;
import com.tribe.async.async.JobSegment;

import unnamed.DelThemeCallback;

public class DelThemeTask extends JobSegment
{
    public long requestId;
    public int themeId;

    // Lets the request callback report through the protected notify methods.
    public static void dispatchError(DelThemeTask task, Error error)
    {
        task.notifyError(error);
    }

    public static void dispatchResult(DelThemeTask task, Object result)
    {
        task.notifyResult(result);
    }

    public DelThemeTask(int themeId, long requestId)
    {
        this.requestId = -1L;
        this.themeId = themeId;
        this.requestId = requestId;
    }

    @Override
    protected void runSegment(JobContext jobContext, Object arg)
    {
        DelThemeRequest delThemeRequest = new DelThemeRequest();
        delThemeRequest.themeId = themeId;
        // The step does not finish here; runSegment only sends the request.
        CmdTaskManger.getInstance().send(delThemeRequest, new DelThemeCallback(this, jobContext));
    }
}
