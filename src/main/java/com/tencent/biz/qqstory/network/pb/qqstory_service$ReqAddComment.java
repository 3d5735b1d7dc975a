/*
 * Comment request holding the target vid and content as bytes, plus a uint64 fake_id and a uint64
 * reply_uid.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class qqstory_service$ReqAddComment
  extends MessageMicro<qqstory_service$ReqAddComment>
{
  /**
   * Tags 24 and 32 make fake_id and reply_uid varint fields 3 and 4, and both default to 0L.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 32 }, new String[] { "vid", "content", "fake_id", "reply_uid" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Long.valueOf(0L), Long.valueOf(0L) }, qqstory_service$ReqAddComment.class);
  public final PBBytesField vid = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField content = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * qqstory_service$RspAddComment also has a uint64 fake_id at field number 3.
   */
  public final PBUInt64Field fake_id = PBField.initUInt64(0L);
  public final PBUInt64Field reply_uid = PBField.initUInt64(0L);
}
