/*
 * Request whose only field is vid_list, a repeated list of byte strings.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;

public final class qqstory_service$ReqGetVideoFullInfoList
  extends MessageMicro<qqstory_service$ReqGetVideoFullInfoList>
{
  /**
   * Tag 10 = 1×8+2 writes each vid as its own length-delimited field-1 record, so an empty list
   * writes nothing.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "vid_list" }, new Object[] { ByteStringMicro.EMPTY }, qqstory_service$ReqGetVideoFullInfoList.class);
  public final PBRepeatField<ByteStringMicro> vid_list = PBField.initRepeat(PBBytesField.__repeatHelper__);
}
