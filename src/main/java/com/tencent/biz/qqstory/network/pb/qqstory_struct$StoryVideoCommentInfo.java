/*
 * Wire schema of one comment on a story video: feed_id, content, union ids and vid as bytes, uids,
 * create_time and fake_id as uint64, and comment_id, roles and type as uint32.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class qqstory_struct$StoryVideoCommentInfo
  extends MessageMicro<qqstory_struct$StoryVideoCommentInfo>
{
  /**
   * Thirteen index-aligned entries; the uint64 fields need Long defaults and the uint32 ones
   * Integer, and the last tag 106 is 13*8+2 for the length-delimited vid.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 32, 42, 48, 56, 66, 72, 80, 88, 96, 106 }, new String[] { "comment_id", "feed_id", "content", "author_uid", "author_union_id", "author_role", "reply_uid", "reply_union_id", "reply_role", "create_time", "fake_id", "type", "vid" }, new Object[] { Integer.valueOf(0), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Long.valueOf(0L), ByteStringMicro.EMPTY, Integer.valueOf(0), Long.valueOf(0L), ByteStringMicro.EMPTY, Integer.valueOf(0), Long.valueOf(0L), Long.valueOf(0L), Integer.valueOf(0), ByteStringMicro.EMPTY }, qqstory_struct$StoryVideoCommentInfo.class);
  /**
   * comment_id is field 1 as a varint (tag 8 = 1*8+0), so it is a 32-bit unsigned number, not
   * bytes like feed_id.
   */
  public final PBUInt32Field comment_id = PBField.initUInt32(0);
  public final PBBytesField feed_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField content = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt64Field author_uid = PBField.initUInt64(0L);
  public final PBBytesField author_union_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field author_role = PBField.initUInt32(0);
  public final PBUInt64Field reply_uid = PBField.initUInt64(0L);
  public final PBBytesField reply_union_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field reply_role = PBField.initUInt32(0);
  public final PBUInt64Field create_time = PBField.initUInt64(0L);
  /**
   * fake_id is a separate uint64 field (tag 88 = 11*8+0) beside comment_id; nothing here relates
   * the two.
   */
  public final PBUInt64Field fake_id = PBField.initUInt64(0L);
  public final PBUInt32Field type = PBField.initUInt32(0);
  public final PBBytesField vid = PBField.initBytes(ByteStringMicro.EMPTY);
}
