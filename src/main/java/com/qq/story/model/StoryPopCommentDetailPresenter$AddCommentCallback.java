/*
 * Carries one pending comment entry to the server's answer. onResult lets
 * AddCommentCallback.readAnswer turn the result code and bytes into success or failure, then hands
 * that, together with the same entry, to the presenter's onCommentSent.
 */
package com.qq.story.model;

import android.os.Bundle;

import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.biz.qqstory.database.CommentEntry;

import unnamed.AddCommentCallback;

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
    this.presenter.onCommentSent(this.entry, AddCommentCallback.readAnswer(code, data, this.entry));
  }
}
