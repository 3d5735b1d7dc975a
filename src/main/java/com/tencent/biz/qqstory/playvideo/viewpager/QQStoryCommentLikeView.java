/*
 * Inflates its layout, wires retry and send to onClick, and requests the first page as soon as it
 * is built. GetCommentListCallback and AddCommentCallback receive the server's answers and call
 * back into renderCommentList, setViewState and onCommentSent. The adapter's dataList is the
 * shared state: pages are appended to it, and a new comment is appended locally before it is sent,
 * so it shows with the sending note at once. A comment the server takes raises the video's comment
 * count and refreshes the dialog's tab text.
 */
package com.tencent.biz.qqstory.playvideo.viewpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.biz.ProtoUtils;
import com.tencent.biz.qqstory.boundaries.StoryApi;
import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.model.NickNameManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqAddComment;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetCommentList;
import com.tencent.biz.qqstory.pgc.model.UserInfo;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.troop.TroopStoryUtil;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qim.R;

import java.util.List;

import unnamed.AddCommentCallback;
import unnamed.GetCommentListCallback;

/**
 * The comment page of the player's dialog: the video's comments, loaded page by page, and a box
 * to write one. A comment shows at once as sending and is marked sent (or failed) when the server
 * answers.
 */
public class QQStoryCommentLikeView
  extends LinearLayout
  implements View.OnClickListener
{
  /**
   * Commands are built by StoryApi.buildCommand from the service names; troop videos use their own
   * list command.
   */
  public static final String COMMENT_LIST_CMD = StoryApi.buildCommand("StorySvc.get_comment_list");
  public static final String TROOP_COMMENT_LIST_CMD = StoryApi.buildCommand("StorySvc.get_troop_comment_list");
  public static final String CMD_ADD_COMMENT = StoryApi.buildCommand("StorySvc.add_comment");
  public QQAppInterface app;
  public StoryVideoItem videoItem;
  public String vid;
  public boolean commentLoadFinished;
  public boolean destroyed;
  /**
   * 0 means there is no comment to scroll to.
   */
  public int focusCommentId;
  public int falseItemPosition = -1;
  /**
   * The index of the last row after the latest page; -1 before any page.
   */
  public int lastItemPosition = -1;
  public boolean ownerVideo;
  public boolean expireMode;
  public UserInfo userInfo;
  public StoryPlayVideoDialog dialogContext;
  public ListView commentListView;
  public QQStoryCommentLikeView$CommentAdapter commentAdapter;
  public View loadingView;
  public View errorLayout;
  public TextView emptyTextView;
  public Button retryButton;
  public EditText inputView;
  public Button sendButton;

  public QQStoryCommentLikeView(Context context, StoryVideoItem videoItem)
  {
    super(context);
    setOrientation(VERTICAL);
    this.app = PlayModeUtils.getAppInterface();
    this.videoItem = videoItem;
    this.vid = videoItem.mVid;
    LayoutInflater.from(context).inflate(R.layout.story_comment_like_view, this, true);
    this.commentListView = (ListView)findViewById(R.id.story_comment_list);
    this.loadingView = findViewById(R.id.story_comment_loading);
    this.errorLayout = findViewById(R.id.story_comment_error);
    this.emptyTextView = (TextView)findViewById(R.id.story_comment_empty);
    this.retryButton = (Button)findViewById(R.id.story_comment_retry);
    this.inputView = (EditText)findViewById(R.id.story_comment_input);
    this.sendButton = (Button)findViewById(R.id.story_comment_send);
    this.commentAdapter = new QQStoryCommentLikeView$CommentAdapter(context);
    this.commentListView.setAdapter(this.commentAdapter);
    this.retryButton.setOnClickListener(this);
    this.sendButton.setOnClickListener(this);
    // The first page is requested from the constructor, so the view starts loading as soon as it
    // exists.
    initData();
  }

  protected void initData()
  {
    requestCommentList(0);
  }

  public void requestCommentList(int latestCommentId)
  {
    // Once loading has finished, no request is sent and the loading view is hidden.
    if (this.commentLoadFinished)
    {
      this.loadingView.setVisibility(GONE);
      return;
    }
    this.loadingView.setVisibility(VISIBLE);
    qqstory_service$ReqGetCommentList req = new qqstory_service$ReqGetCommentList();
    req.vid.set(ByteStringMicro.copyFromUtf8(this.vid));
    req.latest_comment_id.set(latestCommentId);
    // Troop videos use the troop comment command and others the plain one; GetCommentListCallback
    // gets the answer together with this view.
    ProtoUtils.sendRequest(this.app, new GetCommentListCallback(this), req.toByteArray(), TroopStoryUtil.isTroopStory(this.vid) ? TROOP_COMMENT_LIST_CMD : COMMENT_LIST_CMD);
  }

  /** Shows a loaded page after those already shown; the focused comment is scrolled to. */
  public void renderCommentList(List comments)
  {
    List list = this.commentAdapter.dataList;
    // Pages are appended to what is already shown; nothing is cleared here.
    list.addAll(comments);
    this.lastItemPosition = list.size() - 1;
    this.commentAdapter.notifyDataSetChanged();
    for (int i = 0; i < list.size(); i++) {
      // Every row is checked and the last match wins; for example, a focused id at rows 2 and 7
      // selects row 7.
      if ((this.focusCommentId != 0) && (((CommentEntry)list.get(i)).commentId == this.focusCommentId)) {
        this.commentListView.setSelection(i);
      }
    }
  }

  /** 1 shows the list, 2 the empty note, 3 the error with a retry. */
  public void setViewState(int state)
  {
    this.loadingView.setVisibility(GONE);
    this.commentListView.setVisibility(state == 1 ? VISIBLE : GONE);
    // errorLayout shows for every state other than 1. Within it, state 2 shows only the empty note
    // and state 3 only the retry button, so state 3 hides the list and the note and shows the
    // error and retry.
    this.errorLayout.setVisibility(state == 1 ? GONE : VISIBLE);
    this.emptyTextView.setVisibility(state == 2 ? VISIBLE : GONE);
    this.retryButton.setVisibility(state == 3 ? VISIBLE : GONE);
  }

  /** Sends entry to the server; the answer marks it sent or failed. */
  public void addComment(CommentEntry entry)
  {
    qqstory_service$ReqAddComment req = new qqstory_service$ReqAddComment();
    req.vid.set(ByteStringMicro.copyFromUtf8(this.vid));
    req.content.set(ByteStringMicro.copyFromUtf8(entry.content));
    // The entry's fakeId is sent with the request, and AddCommentCallback gets the same entry.
    req.fake_id.set(entry.fakeId);
    if (entry.isReply()) {
      // Only a reply carries reply_uid.
      req.reply_uid.set(entry.replyUin);
    }
    ProtoUtils.sendRequest(this.app, new AddCommentCallback(this, entry), req.toByteArray(), CMD_ADD_COMMENT);
  }

  /** The server took entry. */
  public void onCommentSent(CommentEntry entry)
  {
    handleComment(entry);
  }

  /** A comment the server took: the video counts it. */
  protected void handleComment(CommentEntry entry)
  {
    // The count rises by one per accepted comment, and if a dialog is set, its tab text is redrawn
    // from the new count.
    this.videoItem.mCommentCount += 1;
    if (this.dialogContext != null) {
      this.dialogContext.updateTabText(this.videoItem);
    }
  }

  @Override
  public void onClick(View view)
  {
    if (view == this.retryButton)
    {
      // Retry restarts from comment id 0.
      requestCommentList(0);
      return;
    }
    if (view == this.sendButton)
    {
      String content = this.inputView.getText().toString().trim();
      // Blank or whitespace-only input sends nothing.
      if (TextUtils.isEmpty(content)) {
        return;
      }
      CommentEntry entry = new CommentEntry();
      entry.vid = this.vid;
      entry.content = content;
      // The current time in ms serves as both the fake id and the creation time.
      entry.fakeId = System.currentTimeMillis();
      entry.createTime = entry.fakeId;
      entry.status = 1;
      String uin = this.app.getCurrentAccountUin();
      // The account uin must be a decimal number, since Long.parseLong throws otherwise.
      entry.authorUin = Long.parseLong(uin);
      // Manager 17 supplies the nick name for the local row.
      entry.authorName = ((NickNameManager)SuperManager.getInstance().getManager(17)).getNickName(uin, false);
      // The row is shown before the request goes out, marked as sending by status 1.
      this.commentAdapter.dataList.add(entry);
      this.commentAdapter.notifyDataSetChanged();
      // The list is made visible even if the view was showing the empty or error state.
      setViewState(1);
      this.inputView.setText("");
      setKeyBoardState(false);
      addComment(entry);
    }
  }

  public void setKeyBoardState(boolean show)
  {
    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (show)
    {
      // Focus is taken first because the keyboard opens for the focused view.
      this.inputView.requestFocus();
      imm.showSoftInput(this.inputView, 0);
      return;
    }
    // Hiding the keyboard needs the input's window token.
    imm.hideSoftInputFromWindow(this.inputView.getWindowToken(), 0);
  }

  public void setOwnerVideo(boolean ownerVideo)
  {
    this.ownerVideo = ownerVideo;
  }

  public void setExpireMode(boolean expireMode)
  {
    this.expireMode = expireMode;
  }

  public void setUserInfo(UserInfo userInfo)
  {
    this.userInfo = userInfo;
  }

  public void setDialogContext(StoryPlayVideoDialog dialog)
  {
    this.dialogContext = dialog;
  }

  public void onDestroy()
  {
    // Only the destroyed flag is set here.
    this.destroyed = true;
  }
}
