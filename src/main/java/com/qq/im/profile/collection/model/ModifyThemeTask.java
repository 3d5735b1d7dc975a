/*
 * Sends one theme-modification request as a step of an async job. runSegment copies the task's
 * type, name and added and removed video lists into a ModifyThemeRequest. It sends the request
 * through CmdTaskManger with a ModifyThemeRequestCallback that holds this task and the job
 * context. The segment's outcome is reported later, through the static notifyTaskResult and
 * notifyTaskError, which forward to JobSegment's notifyResult and notifyError.
 */
package com.qq.im.profile.collection.model;

import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tribe.async.async.JobContext;
import com.tribe.async.async.JobSegment;

import java.util.ArrayList;

import unnamed.ModifyThemeRequestCallback;

public class ModifyThemeTask extends JobSegment
{
  public int themeType;
  public long themeId;
  public String themeName;
  public ArrayList addedList;
  public ArrayList removedList;

  // Lets the request callback reach the protected notify methods of JobSegment
  public static void notifyTaskError(ModifyThemeTask task, Error error)
  {
    task.notifyError(error);
  }

  public static void notifyTaskResult(ModifyThemeTask task, Object result)
  {
    task.notifyResult(result);
  }

  public ModifyThemeTask(int themeType, String themeName, ArrayList addedList, ArrayList removedList, long themeId)
  {
    this.themeId = -1L;
    this.themeType = themeType;
    this.themeName = themeName;
    this.addedList = addedList;
    this.removedList = removedList;
    this.themeId = themeId;
  }

  @Override
  protected void runSegment(JobContext jobContext, Object input)
  {
    // themeType holds the theme's id and themeId the request id (the constructor's order).
    ModifyThemeRequest request = new ModifyThemeRequest();
    request.themeId = this.themeType;
    request.themeName = this.themeName;
    request.addVids = this.addedList;
    request.delVids = this.removedList;
    // The call returns right away, so runSegment ends without a result. The callback carries this
    // task and jobContext so that the reply can finish the segment later.
    CmdTaskManger.getInstance().sendRequest(request, new ModifyThemeRequestCallback(this, jobContext));
  }
}
