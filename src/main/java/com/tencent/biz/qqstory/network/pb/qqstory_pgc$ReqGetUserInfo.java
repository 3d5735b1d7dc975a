/*
 * Request holding a uint32 type and a repeated list of union_id byte strings.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_pgc$ReqGetUserInfo
  extends MessageMicro<qqstory_pgc$ReqGetUserInfo>
{
  /**
   * For the repeated field, the default slot holds the element default, an empty byte string. Tag
   * 18 = 2×8+2 writes each list entry as its own length-delimited field-2 record.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "type", "union_id_list" }, new Object[] { Integer.valueOf(0), ByteStringMicro.EMPTY }, qqstory_pgc$ReqGetUserInfo.class);
  public final PBUInt32Field type = PBField.initUInt32(0);
  public final PBRepeatField<ByteStringMicro> union_id_list = PBField.initRepeat(PBBytesField.__repeatHelper__);
}
