/*
 * Handles the protocol reply to one comment-page request of a CommentLoader. The reply is dropped
 * when the loader is no longer valid, the call failed or could not be parsed, or the server's
 * error_code is nonzero. Otherwise any cookie is stored and the comment list goes to the loader
 * together with an end flag.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.biz.qqstory.model.CommentLoader;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetCommentList;
import com.tencent.qphone.base.util.QLog;

/**
 * A page of a video's comments for its CommentLoader (asked from startId on); the cookie goes on
 * to the next page.
 */
public class CommentListCallback
  extends ProtoUtils$TroopProtocolObserver
{
  private final CommentLoader loader;
  private final int startId;

  public CommentListCallback(CommentLoader loader, int startId)
  {
    this.loader = loader;
    this.startId = startId;
  }

  @Override
  public void onResult(int code, byte[] data, Bundle extras)
  {
    // Cleared before any check, so the flag is reset on every reply, whether it failed or not.
    this.loader.requesting = false;
    if (!this.loader.isValidate()) {
      return;
    }
    qqstory_service$RspGetCommentList rsp = new qqstory_service$RspGetCommentList();
    try
    {
      if ((code != 0) || (data == null)) {
        throw new IllegalStateException("code " + code);
      }
      rsp.mergeFrom(data);
    }
    catch (Exception e)
    {
      QLog.e("Q.qqstory.StoryBarrage.CommentLoader", 1, "comment list from " + this.startId + " failed", e);
      return;
    }
    if (rsp.result.error_code.get() != 0) {
      return;
    }
    if (rsp.cookie.has()) {
      this.loader.cookie = rsp.cookie.get().toStringUtf8();
    }
    // is_end equal to 1 marks the last page; any other value means more pages follow.
    this.loader.onCommentsReceived(rsp.comment_list.get(), rsp.is_end.get() == 1);
  }
}
