/*
 * Handles the server's reply to a posted comment. readAnswer decodes the reply into the entry, and
 * onResult records the status and refreshes the view. The entry is updated even when the view is
 * destroyed; only the UI work is skipped.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspAddComment;
import com.tencent.biz.qqstory.playvideo.viewpager.QQStoryCommentLikeView;
import com.tencent.mobileqq.widget.QQToast;

/**
 * The server's answer to a written comment: it is marked sent (with its id) or failed.
 */
public class AddCommentCallback
  extends ProtoUtils$TroopProtocolObserver
{
  private final QQStoryCommentLikeView view;
  private final CommentEntry entry;

  public AddCommentCallback(QQStoryCommentLikeView view, CommentEntry entry)
  {
    this.view = view;
    this.entry = entry;
  }

  /** Whether the server kept the comment; the id it gave is put in the entry. */
  public static boolean readAnswer(int code, byte[] data, CommentEntry entry)
  {
    // A nonzero code or a missing body counts as failure without any decoding.
    if ((code != 0) || (data == null)) {
      return false;
    }
    qqstory_service$RspAddComment rsp = new qqstory_service$RspAddComment();
    try
    {
      rsp.mergeFrom(data);
      // The id is stored before the error code is checked, so a rejected answer still writes its
      // id into the entry.
      entry.commentId = rsp.comment_id.get();
      return rsp.result.error_code.get() == 0;
    }
    catch (Exception e)
    {
      // Any decoding failure counts as the comment not being kept.
      return false;
    }
  }

  @Override
  public void onResult(int code, byte[] data, Bundle extras)
  {
    boolean ok = readAnswer(code, data, this.entry);
    // Status 0 marks the comment sent and 2 marks it failed. It is set before the destroyed check,
    // so the entry is correct even without a view.
    this.entry.status = ok ? 0 : 2;
    if (this.view.destroyed) {
      return;
    }
    this.view.commentAdapter.notifyDataSetChanged();
    if (ok)
    {
      this.view.onCommentSent(this.entry);
      return;
    }
    QQToast.makeText(this.view.getContext(), QQToast.ICON_ERROR, "评论发送失败，请稍后重试", 0).show();
  }
}
