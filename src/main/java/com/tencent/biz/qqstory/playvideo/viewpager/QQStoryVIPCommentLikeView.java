/*
 * A comment-and-like view that loads a video's public comment list and posts new comments itself,
 * by sending protobuf requests through ProtoUtils, while the inherited initData and handleComment
 * are emptied. The constructor registers an observer on the shared app interface, and onDestroy
 * removes it, so each instance must be destroyed to unregister. requestCommentList sends one page
 * request, and its callback object gets the reply. renderCommentList merges results into the
 * adapter's list, first dropping placeholder rows that start at falseItemPosition. setViewState
 * handles state 3 with its own error UI and hands every other state to the base class.
 */
package com.tencent.biz.qqstory.playvideo.viewpager;

import android.content.Context;
import android.view.View;

import com.tencent.biz.ProtoUtils;
import com.tencent.biz.qqstory.base.QQStoryObserver;
import com.tencent.biz.qqstory.boundaries.StoryApi;
import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqAddComment;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetPublicCommentList;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

import unnamed.AddCommentCallback;
import unnamed.GetCommentListCallback;
import unnamed.VIPCommentObserver;

public class QQStoryVIPCommentLikeView
  extends QQStoryCommentLikeView
{
  /**
   * Built once from StoryApi.buildCommand and sent as the command name of every comment-list
   * request.
   */
  public static final String CMD_GET_PUBLIC_COMMENT_LIST = StoryApi.buildCommand("StorySvc.get_public_comment_list");
  /**
   * Held in a field so that onDestroy removes the same instance the constructor added.
   */
  private QQStoryObserver storyObserver;
  
  public QQStoryVIPCommentLikeView(Context paramContext, StoryVideoItem paramStoryVideoItem)
  {
    super(paramContext, paramStoryVideoItem);
    this.storyObserver = new VIPCommentObserver(this);
    // Registration happens for each new view, so a view dropped without onDestroy stays
    // registered.
    PlayModeUtils.getAppInterface().addObserver(this.storyObserver);
  }
  
  /**
   * Left empty, so nothing loads at setup; comments arrive only through requestCommentList.
   */
  @Override
  protected void initData() {}
  
  @Override
  protected void handleComment(CommentEntry paramCommentEntry) {}
  
  @Override
  public void addComment(CommentEntry paramCommentEntry)
  {
    qqstory_service$ReqAddComment localReqAddComment = new qqstory_service$ReqAddComment();
    localReqAddComment.vid.set(ByteStringMicro.copyFromUtf8(this.vid));
    localReqAddComment.content.set(ByteStringMicro.copyFromUtf8(paramCommentEntry.content));
    // The same entry is also handed to AddCommentCallback along with this view.
    localReqAddComment.fake_id.set(paramCommentEntry.fakeId);
    if (paramCommentEntry.isReply()) {
      // reply_uid is set only for replies, so a top-level comment goes out without it.
      localReqAddComment.reply_uid.set(Long.valueOf(paramCommentEntry.replyUin).longValue());
    }
    if (QLog.isColorLevel()) {
      QLog.d("[CommentLike]-QQStoryVIPCommentLikeView", 2, "AddComment: " + paramCommentEntry.toString());
    }
    // CMD_ADD_COMMENT comes from the base class; only the list request uses this class's own
    // command.
    ProtoUtils.sendRequest(this.app, new AddCommentCallback(this, paramCommentEntry), localReqAddComment.toByteArray(), CMD_ADD_COMMENT);
  }
  
  @Override
  public void requestCommentList(int paramInt)
  {
    // After the last page has loaded, calls only hide the spinner and send no request.
    if (this.commentLoadFinished)
    {
      this.loadingView.setVisibility(View.GONE);
      return;
    }
    this.loadingView.setVisibility(View.VISIBLE);
    qqstory_service$ReqGetPublicCommentList localReqGetPublicCommentList = new qqstory_service$ReqGetPublicCommentList();
    localReqGetPublicCommentList.vid.set(ByteStringMicro.copyFromUtf8(this.vid));
    // The caller's id is sent unchanged as latest_comment_id.
    localReqGetPublicCommentList.latest_comment_id.set(paramInt);
    if (QLog.isColorLevel()) {
      QLog.d("[CommentLike]-QQStoryVIPCommentLikeView", 2, "getCommentListData by latest_comment_id: " + paramInt);
    }
    ProtoUtils.sendRequest(this.app, new GetCommentListCallback(this), localReqGetPublicCommentList.toByteArray(), CMD_GET_PUBLIC_COMMENT_LIST);
  }
  
  public void renderCommentList(List paramList)
  {
    List localList = this.commentAdapter.dataList;
    // drop the placeholder items that were appended before the real data arrived
    if (this.falseItemPosition != -1)
    {
      // Clears from falseItemPosition to the end, e.g. with 10 rows and falseItemPosition 7, rows
      // 7 to 9 go and 7 remain.
      localList.subList(this.falseItemPosition, localList.size()).clear();
      // Reset so that a later render does not cut the list again.
      this.falseItemPosition = -1;
    }
    localList.addAll(paramList);
    // Index of the last row, or -1 if the list is still empty after adding.
    this.lastItemPosition = (localList.size() - 1);
    this.commentAdapter.notifyDataSetChanged();
    if (QLog.isColorLevel()) {
      QLog.d("[CommentLike]-QQStoryVIPCommentLikeView", 2, "renderCommentList:" + paramList + "falseItemPosition:" + this.falseItemPosition);
    }
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // The base teardown runs first, then the observer is removed.
    PlayModeUtils.getAppInterface().removeObserver(this.storyObserver);
    if (QLog.isColorLevel()) {
      QLog.d("[CommentLike]-QQStoryVIPCommentLikeView", 2, "onDestroy");
    }
  }
  
  @Override
  public void setViewState(int paramInt)
  {
    // The spinner is hidden for every state, including those passed to the base class.
    this.loadingView.setVisibility(View.GONE);
    // State 3 shows a toast and the error layout with a retry button, hides the list and empty
    // text, and returns without calling the base.
    if (paramInt == 3)
    {
      QQToast.makeText(BaseApplication.getContext(), QQToast.ICON_ERROR, "数据拉取失败", 0).show();
      this.errorLayout.setVisibility(View.VISIBLE);
      this.emptyTextView.setVisibility(View.GONE);
      this.retryButton.setVisibility(View.VISIBLE);
      this.commentListView.setVisibility(View.GONE);
      return;
    }
    super.setViewState(paramInt);
  }
}
