/*
 * Request message with four fields: a uint32 type, a union_id byte string, and uint32 from and op.
 * Each reads as 0 or empty until set.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_pgc$ReqFollow
  extends MessageMicro<qqstory_pgc$ReqFollow>
{
  /**
   * The tag, name and default arrays line up by index. Tag 18 = 2×8+2 makes union_id
   * length-delimited, and 32 = 4×8+0 makes op field 4 as a varint.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24, 32 }, new String[] { "type", "union_id", "from", "op" }, new Object[] { Integer.valueOf(0), ByteStringMicro.EMPTY, Integer.valueOf(0), Integer.valueOf(0) }, qqstory_pgc$ReqFollow.class);
  public final PBUInt32Field type = PBField.initUInt32(0);
  public final PBBytesField union_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field from = PBField.initUInt32(0);
  public final PBUInt32Field op = PBField.initUInt32(0);
}
