/*
 * Request that carries a single unsigned 32-bit theme_id on tag 8 (field 1, varint), starting at
 * 0.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class dov130_concentrate$ReqDelTheme
  extends MessageMicro<dov130_concentrate$ReqDelTheme>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "theme_id" }, new Object[] { Integer.valueOf(0) }, dov130_concentrate$ReqDelTheme.class);
  public final PBUInt32Field theme_id = PBField.initUInt32(0);
}
