/*
 * Protobuf message whose six public fields are bound to wire tags through __fieldMap__.
 * MessageMicro walks that map to read and write them.
 */
package com.tencent.mobileqq.mp;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/** A public account's menu button: its name, action (url and type), logo, texture and colours. */
public final class mobileqq_mp$ButtonInfo
  extends MessageMicro<mobileqq_mp$ButtonInfo>
{
  /**
   * Each tag packs a field number and a wire type (tag >>> 3 and tag & 7). For example, 10 is
   * field 1, length-delimited, and 24 is field 3, varint, for type. The names must match the field
   * declarations exactly, because FieldMap looks them up by reflection.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 34, 42, 50 }, new String[] { "name", "url", "type", "logo_url", "texture_url", "bg_colors" }, new Object[] { "", "", Integer.valueOf(0), "", "", "" }, mobileqq_mp$ButtonInfo.class);
  public final PBStringField name = PBField.initString("");
  public final PBStringField url = PBField.initString("");
  public final PBUInt32Field type = PBField.initUInt32(0);
  public final PBStringField logo_url = PBField.initString("");
  public final PBStringField texture_url = PBField.initString("");
  public final PBStringField bg_colors = PBField.initString("");
}
