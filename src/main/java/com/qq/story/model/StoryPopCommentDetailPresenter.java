/*
 * Drives the comment popup of one video. loadData starts a CommentLoader, and its pages arrive in
 * onCommentsUpdated, which appends them to the DetailFeedItem's cached list. addComment puts a
 * local entry into that list before the request goes out, and onClick sends a like whose result
 * comes back in onLikeResult. Every change reaches the dialog through onFeedItemBound. The loader
 * field holds the one live loader: stop releases it and loadData replaces it.
 */
package com.qq.story.model;

import android.text.TextUtils;
import android.view.View;

import com.qq.story.view.StoryCommentPopupDialog;
import com.tencent.biz.ProtoUtils;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.model.CommentLoader;
import com.tencent.biz.qqstory.model.CommentLoader$IOnCommentUpdate;
import com.tencent.biz.qqstory.model.LikeManager;
import com.tencent.biz.qqstory.model.LikeManager$LikeCallback;
import com.tencent.biz.qqstory.model.NickNameManager;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqAddComment;
import com.tencent.biz.qqstory.playvideo.viewpager.QQStoryCommentLikeView;
import com.tencent.biz.qqstory.storyHome.detail.model.DetailFeedItem;
import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.ByteStringMicro;

import java.util.List;

/**
 * What the comment popup shows of a video (feedId is its vid): its comments, paged by a
 * CommentLoader, the viewer's like, and the comments the viewer writes (StorySvc.add_comment).
 * The popup binds the cached lists of its DetailFeedItem.
 */
public class StoryPopCommentDetailPresenter
  implements View.OnClickListener, CommentLoader$IOnCommentUpdate, LikeManager$LikeCallback
{
  private final StoryCommentPopupDialog dialog;
  private final String feedId;
  private final int commentMode;
  private final DetailFeedItem detailFeedItem;
  private CommentLoader loader;
  /**
   * True from a refresh load until its first page arrives, so the dialog's refresh indicator is
   * ended exactly once.
   */
  private boolean refreshing;

  public StoryPopCommentDetailPresenter(StoryCommentPopupDialog dialog, String feedId, int index, int commentMode)
  {
    this.dialog = dialog;
    this.feedId = feedId;
    this.commentMode = commentMode;
    VideoListFeedItem feedItem = new VideoListFeedItem();
    feedItem.feedId = feedId;
    StoryVideoItem video = video();
    // The like state is read once, from the cached video; a video StoryManager does not hold
    // counts as not liked.
    feedItem.mHadLike = (video != null) && (video.mHasLike == 1) ? 1 : 0;
    this.detailFeedItem = new DetailFeedItem(feedItem);
  }

  private StoryVideoItem video()
  {
    // The video is looked up by vid on every call instead of being kept, so each caller handles a
    // null result.
    return ((StoryManager)SuperManager.getInstance().getManager(5)).getStoryVideoItem(this.feedId);
  }

  private QQAppInterface app()
  {
    return QQStoryContext.getApp();
  }

  public DetailFeedItem getDetailFeedItem()
  {
    return this.detailFeedItem;
  }

  /** The popup binds the cached lists only. */
  public boolean isUsingCache()
  {
    return true;
  }

  /** Shows the feed; the first time, or on a refresh (fromFocus false), its comments load afresh. */
  public void loadData(boolean fromFocus)
  {
    // A focus return with a live loader keeps the comments loaded so far; only the first call or a
    // refresh starts over. The old loader is released before the cache is cleared.
    if ((this.loader == null) || (!fromFocus))
    {
      if (this.loader != null) {
        this.loader.release();
      }
      this.refreshing = !fromFocus;
      // Clearing also drops local entries still marked as sending or failed.
      this.detailFeedItem.cachedCommentList.clear();
      this.loader = new CommentLoader(app(), this.feedId, false, this);
      this.loader.loadMore();
    }
    // The dialog is rebound at once with whatever is cached, before the first page arrives.
    this.dialog.onFeedItemBound(this.detailFeedItem, true);
    this.dialog.onFeedShown();
  }

  public void loadMore()
  {
    if (this.loader != null) {
      this.loader.loadMore();
    }
  }

  public void stop()
  {
    if (this.loader != null)
    {
      this.loader.release();
      this.loader = null;
    }
  }

  public void selectComment(int position)
  {
    this.dialog.onScrollToPosition(position);
  }

  @Override
  public void onCommentsUpdated(CommentLoader loader, List comments)
  {
    // Pages from a replaced or released loader are dropped, so they cannot mix into the new list.
    if (loader != this.loader) {
      return;
    }
    this.detailFeedItem.cachedCommentList.addAll(comments);
    // The count is the cached list's size, so it includes local entries: 20 loaded comments plus 1
    // being sent give 21.
    this.detailFeedItem.cachedCommentCount = this.detailFeedItem.cachedCommentList.size();
    this.detailFeedItem.cachedCommentEnd = loader.isFinished();
    this.dialog.onFeedItemBound(this.detailFeedItem, true);
    this.dialog.onFeedItemUpdated(true, this.detailFeedItem, true);
    if (this.refreshing)
    {
      this.refreshing = false;
      this.dialog.onRefreshFinished();
    }
  }

  /** Sends content as the viewer's comment; it shows at once, marked sending. */
  public void addComment(String content)
  {
    // Empty or null text sends nothing and adds no entry.
    if (TextUtils.isEmpty(content)) {
      return;
    }
    CommentEntry entry = new CommentEntry();
    entry.vid = this.feedId;
    entry.feedId = this.feedId;
    entry.content = content;
    // The current time in milliseconds is both the fake id sent with the request and the entry's
    // creation time.
    entry.fakeId = System.currentTimeMillis();
    entry.createTime = entry.fakeId;
    // Status 1 marks sending; onCommentSent later sets 0 for sent or 2 for failed.
    entry.status = 1;
    String uin = app().getCurrentAccountUin();
    // parseLong throws NumberFormatException if the account uin is not numeric.
    entry.authorUin = Long.parseLong(uin);
    entry.authorName = ((NickNameManager)SuperManager.getInstance().getManager(17)).getNickName(uin, false);
    // The entry goes into the list before the request is sent, so it shows at once. The count is
    // raised by hand because no page has recounted it.
    this.detailFeedItem.cachedCommentList.add(entry);
    this.detailFeedItem.cachedCommentCount += 1;
    this.dialog.onFeedItemBound(this.detailFeedItem, true);
    qqstory_service$ReqAddComment req = new qqstory_service$ReqAddComment();
    req.vid.set(ByteStringMicro.copyFromUtf8(this.feedId));
    req.content.set(ByteStringMicro.copyFromUtf8(content));
    req.fake_id.set(entry.fakeId);
    // The callback holds this same entry object, so onCommentSent changes the status of the row
    // already in the list.
    ProtoUtils.sendRequest(app(), new StoryPopCommentDetailPresenter$AddCommentCallback(this, entry), req.toByteArray(), QQStoryCommentLikeView.CMD_ADD_COMMENT);
  }

  /** Sends a comment that failed again. */
  public void resendComment(CommentEntry entry)
  {
    // Only a failed entry (status 2) can be resent; any other status is ignored.
    if (entry.status != 2) {
      return;
    }
    // The failed entry is removed and addComment adds a fresh one, with a new fake id and time, at
    // the end. The count goes down by one, then back up.
    this.detailFeedItem.cachedCommentList.remove(entry);
    this.detailFeedItem.cachedCommentCount -= 1;
    addComment(entry.content);
  }

  /** The server answered entry: sent (status 0) or failed (2). */
  public void onCommentSent(CommentEntry entry, boolean ok)
  {
    entry.status = ok ? 0 : 2;
    StoryVideoItem video = video();
    // Only a success raises the video's stored comment count, the value the bottom bar's
    // refreshMyVideo reads.
    if ((ok) && (video != null)) {
      video.mCommentCount += 1;
    }
    this.dialog.onFeedItemBound(this.detailFeedItem, true);
  }

  /** The like button: likes the video, or takes the like back. */
  @Override
  public void onClick(View view)
  {
    StoryVideoItem video = video();
    if (video == null) {
      return;
    }
    // The request flips the current state: not liked (0) asks for a like, and liked (1) asks to
    // take it back.
    boolean like = this.detailFeedItem.feedItem.mHadLike != 1;
    ((LikeManager)SuperManager.getInstance().getManager(15)).requestLike(app(), video, video.mOwnerUid, like, this);
  }

  @Override
  public void onLikeResult(boolean isSuccess, boolean like, int totalLikeCount)
  {
    // A failed request leaves the shown like state and the manager's state unchanged.
    if (!isSuccess) {
      return;
    }
    StoryVideoItem video = video();
    if (video != null) {
      ((LikeManager)SuperManager.getInstance().getManager(15)).updateLikeState(app(), video, like);
    }
    this.detailFeedItem.feedItem.mHadLike = like ? 1 : 0;
    this.dialog.onFeedItemBound(this.detailFeedItem, true);
  }
}
