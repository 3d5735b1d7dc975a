/*
 * Response with a result, a comment_list, a uint32 is_end and a uint32 total. It matches
 * qqstory_service$RspGetCommentList except that it has no cookie.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_service$RspGetPublicCommentList
  extends MessageMicro<qqstory_service$RspGetPublicCommentList>
{
  /**
   * Field number 4 is skipped (tags 10, 18, 24, 40), so total stays field 5, as in
   * RspGetCommentList. Moving it to 4 would change the wire format.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 40 }, new String[] { "result", "comment_list", "is_end", "total" }, new Object[] { null, null, Integer.valueOf(0), Integer.valueOf(0) }, qqstory_service$RspGetPublicCommentList.class);
  public qqstory_struct$ErrorInfo result = new qqstory_struct$ErrorInfo();
  public final PBRepeatMessageField<qqstory_struct$StoryVideoCommentInfo> comment_list = PBField.initRepeatMessage(qqstory_struct$StoryVideoCommentInfo.class);
  public final PBUInt32Field is_end = PBField.initUInt32(0);
  public final PBUInt32Field total = PBField.initUInt32(0);
}
