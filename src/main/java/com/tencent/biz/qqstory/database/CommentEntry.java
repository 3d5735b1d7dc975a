/*
 * A persisted comment entity. convertFrom fills it from the service's protobuf, and barrage views
 * show it through getText.
 */
package com.tencent.biz.qqstory.database;

import android.text.TextUtils;

import com.tencent.biz.qqstory.network.pb.qqstory_struct$StoryVideoCommentInfo;
import com.tencent.mobileqq.apollo.barrage.BarrageView$IBarrageData;
import com.tencent.mobileqq.persistence.Entity;

/**
 * A comment on a story video or feed. A reply names whom it answers (replyUin, replierUnionId).
 * Roles: 2 is a user known by union id (looked up in UserManager), others by uin. type 1 is
 * plain text shown as is. status 0 sent, 1 sending, 2 failed.
 */
public class CommentEntry
  extends Entity
  implements BarrageView$IBarrageData
{
  /**
   * Stays 0 until the server assigns an id. A comment that is still sending is told apart by
   * fakeId.
   */
  public int commentId;
  public String feedId;
  public String vid;
  public int status;
  public int type;
  public String content;
  public long fakeId;
  public long createTime;
  public long authorUin;
  public String authorUnionId;
  public String authorName;
  public int authorRole;
  public long replyUin;
  public String replierUnionId;
  public String replierName;
  public int replierRole;

  /** A comment as the story service sends it; names are left to be filled in. */
  public static CommentEntry convertFrom(qqstory_struct$StoryVideoCommentInfo info)
  {
    // Copies ids, texts (as UTF-8), roles, times and type. authorName, replierName and status keep
    // their defaults, so status reads 0 until it is set.
    CommentEntry entry = new CommentEntry();
    entry.commentId = info.comment_id.get();
    entry.feedId = info.feed_id.get().toStringUtf8();
    entry.vid = info.vid.get().toStringUtf8();
    entry.content = info.content.get().toStringUtf8();
    entry.authorUin = info.author_uid.get();
    entry.authorUnionId = info.author_union_id.get().toStringUtf8();
    entry.authorRole = info.author_role.get();
    entry.replyUin = info.reply_uid.get();
    entry.replierUnionId = info.reply_union_id.get().toStringUtf8();
    entry.replierRole = info.reply_role.get();
    entry.createTime = info.create_time.get();
    entry.fakeId = info.fake_id.get();
    entry.type = info.type.get();
    return entry;
  }

  /** As a barrage row: "author: content". */
  public String getText()
  {
    // Joins name and content with a full-width colon. A missing authorName prints as "null".
    return this.authorName + "：" + this.content;
  }

  public boolean isReply()
  {
    // A nonzero reply uin or a non-empty replier union id marks a reply, so a reply known only by
    // its union id still counts.
    return (this.replyUin != 0L) || (!TextUtils.isEmpty(this.replierUnionId));
  }

  public String toString()
  {
    // Leaves out the names, roles, union ids and createTime.
    return "CommentEntry{commentId=" + this.commentId + ", feedId=" + this.feedId + ", vid=" + this.vid + ", status=" + this.status + ", authorUin=" + this.authorUin + ", replyUin=" + this.replyUin + ", fakeId=" + this.fakeId + ", content=" + this.content + "}";
  }
}
