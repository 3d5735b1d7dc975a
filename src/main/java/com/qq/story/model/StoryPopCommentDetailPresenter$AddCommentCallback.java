package com.qq.story.model;

import android.os.Bundle;

import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspAddComment;

/** The server's answer to a comment written in the popup. */
public class StoryPopCommentDetailPresenter$AddCommentCallback
  extends ProtoUtils$TroopProtocolObserver
{
  private final StoryPopCommentDetailPresenter presenter;
  private final CommentEntry entry;

  public StoryPopCommentDetailPresenter$AddCommentCallback(StoryPopCommentDetailPresenter presenter, CommentEntry entry)
  {
    this.presenter = presenter;
    this.entry = entry;
  }

  @Override
  public void onResult(int code, byte[] data, Bundle extras)
  {
    boolean ok = false;
    if ((code == 0) && (data != null))
    {
      qqstory_service$RspAddComment rsp = new qqstory_service$RspAddComment();
      try
      {
        rsp.mergeFrom(data);
        ok = rsp.result.error_code.get() == 0;
        this.entry.commentId = rsp.comment_id.get();
      }
      catch (Exception e)
      {
        ok = false;
      }
    }
    this.presenter.onCommentSent(this.entry, ok);
  }
}
