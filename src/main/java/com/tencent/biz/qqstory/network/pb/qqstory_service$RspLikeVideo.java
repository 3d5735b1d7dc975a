/*
 * Like-video response with a qqstory_struct$ErrorInfo result and a uint32 like_total_count.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_service$RspLikeVideo
  extends MessageMicro<qqstory_service$RspLikeVideo>
{
  /**
   * like_total_count is field 2 as a varint (16 = 2×8+0) and reads 0 when absent.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16 }, new String[] { "result", "like_total_count" }, new Object[] { null, Integer.valueOf(0) }, qqstory_service$RspLikeVideo.class);
  public qqstory_struct$ErrorInfo result = new qqstory_struct$ErrorInfo();
  public final PBUInt32Field like_total_count = PBField.initUInt32(0);
}
