/*
 * Parses a protobuf comment-list response into CommentEntry rows for QQStoryCommentLikeView. Each
 * entry gets author and replier names from NickNameManager (manager 17). The view then renders the
 * page, records whether the list is at its end, and picks state 1 when it holds rows or 2 when it
 * holds none. Any transport, parse or server error sets state 3.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.model.NickNameManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetPublicCommentList;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$StoryVideoCommentInfo;
import com.tencent.biz.qqstory.playvideo.viewpager.QQStoryCommentLikeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of comments for the dialog's comment page (both list answers have this form); a failure
 * shows the error state.
 */
public class GetCommentListCallback
  extends ProtoUtils$TroopProtocolObserver
{
  private final QQStoryCommentLikeView view;

  public GetCommentListCallback(QQStoryCommentLikeView view)
  {
    this.view = view;
  }

  @Override
  public void onResult(int code, byte[] data, Bundle extras)
  {
    // A destroyed view gets nothing, not even the error state.
    if (this.view.destroyed) {
      return;
    }
    qqstory_service$RspGetPublicCommentList rsp = new qqstory_service$RspGetPublicCommentList();
    try
    {
      // A nonzero code or a missing body is thrown into the same catch as a parse failure, so both
      // end in state 3.
      if ((code != 0) || (data == null)) {
        throw new IllegalStateException("code " + code);
      }
      rsp.mergeFrom(data);
    }
    catch (Exception e)
    {
      this.view.setViewState(3);
      return;
    }
    if (rsp.result.error_code.get() != 0)
    {
      this.view.setViewState(3);
      return;
    }
    NickNameManager nicks = (NickNameManager)SuperManager.getInstance().getManager(17);
    List comments = new ArrayList();
    for (qqstory_struct$StoryVideoCommentInfo info : rsp.comment_list.get())
    {
      CommentEntry entry = CommentEntry.convertFrom(info);
      // Uins are turned into strings for the name lookup, with false as the second argument; the
      // replier name is filled only for replies.
      entry.authorName = nicks.getNickName(String.valueOf(entry.authorUin), false);
      if (entry.isReply()) {
        entry.replierName = nicks.getNickName(String.valueOf(entry.replyUin), false);
      }
      comments.add(entry);
    }
    // is_end equal to 1 marks the last page; any other value leaves more to load.
    this.view.commentLoadFinished = rsp.is_end.get() == 1;
    this.view.renderCommentList(comments);
    // The empty check reads the adapter's list after rendering, so the state depends on everything
    // the adapter holds, not just on this page.
    this.view.setViewState(this.view.commentAdapter.dataList.isEmpty() ? 2 : 1);
  }
}
