/*
 * Comment-list response with a qqstory_struct$ErrorInfo result, a list of
 * qqstory_struct$StoryVideoCommentInfo, a uint32 is_end, a cookie byte string and a uint32 total.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_service$RspGetCommentList
  extends MessageMicro<qqstory_service$RspGetCommentList>
{
  /**
   * There are five fields, numbered 1–5. result and comment_list are length-delimited (tags 10 and
   * 18), is_end is a varint (24), cookie is bytes (34), and total is a varint (40 = 5×8+0).
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 34, 40 }, new String[] { "result", "comment_list", "is_end", "cookie", "total" }, new Object[] { null, null, Integer.valueOf(0), ByteStringMicro.EMPTY, Integer.valueOf(0) }, qqstory_service$RspGetCommentList.class);
  public qqstory_struct$ErrorInfo result = new qqstory_struct$ErrorInfo();
  public final PBRepeatMessageField<qqstory_struct$StoryVideoCommentInfo> comment_list = PBField.initRepeatMessage(qqstory_struct$StoryVideoCommentInfo.class);
  public final PBUInt32Field is_end = PBField.initUInt32(0);
  public final PBBytesField cookie = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * total is a separate count; nothing in this class ties it to the size of comment_list.
   */
  public final PBUInt32Field total = PBField.initUInt32(0);
}
