/*
 * Event describing the outcome of a video deletion. The constructor fills both id fields with the
 * same vid and wraps result and message in an ErrorMessage. getMessage reads the text back from
 * that errorInfo.
 */
package com.tencent.biz.qqstory.model;

import com.tencent.biz.qqstory.base.BaseEvent;

/**
 * Dispatched when a story video was deleted (result 0) or its deletion failed. vid and videoId
 * name the same video; shareGroupId is the share group it was deleted from, if any; silent: no
 * toast.
 */
public class DeleteStoryVideoEvent
  extends BaseEvent
{
  public String vid;
  public String videoId;
  public String shareGroupId;
  public int result;
  public boolean silent;

  public DeleteStoryVideoEvent(String vid, int result, String message)
  {
    this.vid = vid;
    this.videoId = vid;
    this.result = result;
    this.errorInfo = new com.tencent.biz.qqstory.base.ErrorMessage(result, message);
  }

  public String getMessage()
  {
    return this.errorInfo.errorMsg;
  }
}
