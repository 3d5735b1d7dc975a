/*
 * Response with a dov130_struct ErrorInfo result and the unsigned 32-bit theme_id.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class dov130_concentrate$RspAddTheme
  extends MessageMicro<dov130_concentrate$RspAddTheme>
{
  /**
   * Tag 10 is the length-delimited result, and tag 16 is the varint theme_id.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16 }, new String[] { "result", "theme_id" }, new Object[] { null, Integer.valueOf(0) }, dov130_concentrate$RspAddTheme.class);
  public dov130_struct$ErrorInfo result = new dov130_struct$ErrorInfo();
  public final PBUInt32Field theme_id = PBField.initUInt32(0);
}
