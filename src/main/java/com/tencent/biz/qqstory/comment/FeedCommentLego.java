/*
 * Keeps the feed's comments in a list. postComment adds a local CommentEntry at once, sends an
 * add-comment request, and updates that same entry when the answer comes.
 */
package com.tencent.biz.qqstory.comment;

import android.os.Bundle;

import com.tencent.biz.ProtoUtils;
import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqAddComment;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspAddComment;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import mqq.app.AppRuntime;

/**
 * The comments written on one feed's video. postComment sends a comment, or a reply to another
 * comment, to the server; the entry shows as sending (status 1) until the answer marks it sent
 * (0, with the server's id) or failed (2).
 */
public class FeedCommentLego
{
  public static final String CMD_ADD_COMMENT = "StorySvc.add_comment";
  public final String feedId;
  public final String vid;
  public final List<CommentEntry> comments = new ArrayList<CommentEntry>();
  private final AppRuntime app;

  public FeedCommentLego(AppRuntime app, String feedId, String vid)
  {
    this.app = app;
    this.feedId = feedId;
    this.vid = vid;
  }

  public CommentEntry postComment(String content, CommentEntry replyEntry)
  {
    final CommentEntry entry = new CommentEntry();
    entry.feedId = this.feedId;
    entry.vid = this.vid;
    entry.content = content;
    entry.status = 1;
    // fakeId is the local clock in milliseconds and is also sent as the request's fake_id, so two
    // posts in the same millisecond share it.
    entry.fakeId = System.currentTimeMillis();
    // createTime uses the server-corrected clock, unlike fakeId.
    entry.createTime = NetConnInfoCenter.getServerTimeMillis();
    // The account serves both as the author's union id and, parsed as a number, as its uin.
    // parseLong throws on an account that is not numeric.
    entry.authorUnionId = this.app.getAccount();
    entry.authorUin = Long.parseLong(this.app.getAccount());
    qqstory_service$ReqAddComment req = new qqstory_service$ReqAddComment();
    req.vid.set(ByteStringMicro.copyFromUtf8(this.vid));
    req.content.set(ByteStringMicro.copyFromUtf8(content));
    req.fake_id.set(entry.fakeId);
    // A reply copies the replied comment's author as the replier and sends that author's uin as
    // reply_uid.
    if (replyEntry != null)
    {
      entry.replyUin = replyEntry.authorUin;
      entry.replierUnionId = replyEntry.authorUnionId;
      entry.replierName = replyEntry.authorName;
      req.reply_uid.set(replyEntry.authorUin);
    }
    // Added before the answer so the list shows it at once. A failed send leaves it in the list
    // with status 2.
    this.comments.add(entry);
    ProtoUtils.sendRequest(this.app, new ProtoUtils$TroopProtocolObserver()
    {
      public void onResult(int code, byte[] data, Bundle extras)
      {
        boolean sent = false;
        // Only a zero result code with a body is parsed. A parse error leaves sent false.
        if (code == 0 && data != null)
        {
          try
          {
            qqstory_service$RspAddComment rsp = new qqstory_service$RspAddComment();
            rsp.mergeFrom(data);
            sent = rsp.result.error_code.get() == 0;
            if (sent) {
              entry.commentId = rsp.comment_id.get();
            }
          }
          catch (Exception e)
          {
            QLog.e("FeedCommentLego", 1, "bad add comment answer", e);
          }
        }
        // The entry object is shared by the caller and the list, so both see the new status and
        // commentId without a lookup.
        entry.status = sent ? 0 : 2;
      }
    }, req.toByteArray(), CMD_ADD_COMMENT);
    // Returns the entry while it is still sending; its fields change later when the answer
    // arrives.
    return entry;
  }
}
