/*
 * Declares a two-field protobuf message. The field map lists tags 8 (field 1, varint) and 18
 * (field 2, length-delimited), their names and their defaults 0 and "". The map follows the same
 * order as the field declarations below, which must stay in step with it.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class DovFreshGuide$ErrorInfo
  extends MessageMicro<DovFreshGuide$ErrorInfo>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "error_code", "error_desc" }, new Object[] { Integer.valueOf(0), "" }, DovFreshGuide$ErrorInfo.class);
  public final PBUInt32Field error_code = PBField.initUInt32(0);
  public final PBStringField error_desc = PBField.initString("");
}
