/*
 * Request holding one share_group_id byte string and a repeated vid_list of byte strings.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;

public final class qqstory_service$ReqAddGroupVideo
  extends MessageMicro<qqstory_service$ReqAddGroupVideo>
{
  /**
   * Both fields are length-delimited (10 is field 1, 18 is field 2). vid_list's default is the
   * element default, empty bytes, and each vid is written as its own field-2 record.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "share_group_id", "vid_list" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, qqstory_service$ReqAddGroupVideo.class);
  public final PBBytesField share_group_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBRepeatField<ByteStringMicro> vid_list = PBField.initRepeat(PBBytesField.__repeatHelper__);
}
