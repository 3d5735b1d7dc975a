/*
 * Response with a qqstory_struct$ErrorInfo result and a video_list of dov130_struct$VideoInfo
 * messages.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class qqstory_service$RspGetVideoFullInfoList
  extends MessageMicro<qqstory_service$RspGetVideoFullInfoList>
{
  /**
   * Both fields are messages, so both defaults are null. Both tags are length-delimited: 10 is
   * field 1 and 18 is field 2.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "result", "video_list" }, new Object[] { null, null }, qqstory_service$RspGetVideoFullInfoList.class);
  public qqstory_struct$ErrorInfo result = new qqstory_struct$ErrorInfo();
  /**
   * The element type comes from dov130_struct, not qqstory_struct.
   */
  public final PBRepeatMessageField<dov130_struct$VideoInfo> video_list = PBField.initRepeatMessage(dov130_struct$VideoInfo.class);
}
