/*
 * User lookup request with a uint32 source, a repeated list of union_id byte strings and a
 * repeated list of uint64 uin values.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class qqstory_service$ReqGetUserInfo
  extends MessageMicro<qqstory_service$ReqGetUserInfo>
{
  /**
   * Repeated fields take element defaults: empty bytes for union_id_list and 0L for uin_list. Tag
   * 24 = 3×8+0 has wire type 0, so each uin goes out as its own varint record rather than one
   * packed block.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24 }, new String[] { "source", "union_id_list", "uin_list" }, new Object[] { Integer.valueOf(0), ByteStringMicro.EMPTY, Long.valueOf(0L) }, qqstory_service$ReqGetUserInfo.class);
  public final PBUInt32Field source = PBField.initUInt32(0);
  public final PBRepeatField<ByteStringMicro> union_id_list = PBField.initRepeat(PBBytesField.__repeatHelper__);
  public final PBRepeatField<Long> uin_list = PBField.initRepeat(PBUInt64Field.__repeatHelper__);
}
