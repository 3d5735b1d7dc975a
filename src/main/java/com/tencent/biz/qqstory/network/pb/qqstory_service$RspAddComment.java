/*
 * Comment response with a qqstory_struct$ErrorInfo result, a uint32 comment_id and a uint64
 * fake_id.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class qqstory_service$RspAddComment
  extends MessageMicro<qqstory_service$RspAddComment>
{
  /**
   * With tags 10, 16 and 24, result is length-delimited while comment_id and fake_id are varints.
   * fake_id has the same number (3) and type as in qqstory_service$ReqAddComment.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 24 }, new String[] { "result", "comment_id", "fake_id" }, new Object[] { null, Integer.valueOf(0), Long.valueOf(0L) }, qqstory_service$RspAddComment.class);
  public qqstory_struct$ErrorInfo result = new qqstory_struct$ErrorInfo();
  public final PBUInt32Field comment_id = PBField.initUInt32(0);
  public final PBUInt64Field fake_id = PBField.initUInt64(0L);
}
