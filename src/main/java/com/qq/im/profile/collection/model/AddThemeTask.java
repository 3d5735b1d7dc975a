/*
 * Runs one add-theme call as a step of an async job. runSegment builds the request from the stored
 * name and vids and passes it to CmdTaskManger together with a callback. The static dispatch
 * methods let code outside the class end the step with a result or an error.
 */
package com.qq.im.profile.collection.model;

import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tribe.async.async.JobContext;
import com.tribe.async.async.JobSegment;

import java.util.ArrayList;

import unnamed.AddThemeRequestCallback;

/**
 * Job step that sends one AddThemeRequest and finishes only when AddThemeRequestCallback reports back.
 */
public class AddThemeTask extends JobSegment
{
    public long requestId;
    public String themeName;
    public ArrayList vids;

    // Lets the request callback report through the protected notify methods.
    public static void dispatchError(AddThemeTask task, Error error)
    {
        task.notifyError(error);
    }

    public static void dispatchResult(AddThemeTask task, Object result)
    {
        task.notifyResult(result);
    }

    public AddThemeTask(String themeName, ArrayList vids, long requestId)
    {
        this.requestId = -1L;
        this.themeName = themeName;
        this.vids = vids;
        this.requestId = requestId;
    }

    @Override
    protected void runSegment(JobContext jobContext, Object arg)
    {
        // The request receives a reference to the same vids list, not a copy.
        AddThemeRequest addThemeRequest = new AddThemeRequest();
        addThemeRequest.themeName = themeName;
        addThemeRequest.vids = vids;
        // runSegment returns as soon as the request is sent.
        CmdTaskManger.getInstance().send(addThemeRequest, new AddThemeRequestCallback(this, jobContext));
    }
}
