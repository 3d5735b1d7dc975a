/*
 * Protobuf-micro error block with a uint32 error_code as field 1 and an error_desc byte string as
 * field 2. The qqstory_pgc$Rsp* messages embed it as their result field.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_pgc$ErrorInfo
  extends MessageMicro<qqstory_pgc$ErrorInfo>
{
  /**
   * Each tag is the field number × 8 plus the wire type. So 8 is field 1 as a varint, and 18 is
   * field 2 as length-delimited.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "error_code", "error_desc" }, new Object[] { Integer.valueOf(0), ByteStringMicro.EMPTY }, qqstory_pgc$ErrorInfo.class);
  public final PBUInt32Field error_code = PBField.initUInt32(0);
  public final PBBytesField error_desc = PBField.initBytes(ByteStringMicro.EMPTY);
}
