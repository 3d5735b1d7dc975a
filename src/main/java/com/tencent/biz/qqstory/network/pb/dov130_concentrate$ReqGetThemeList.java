/*
 * Request that carries a single unsigned 64-bit uid on tag 8. Its default is a Long 0 to match the
 * 64-bit field.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class dov130_concentrate$ReqGetThemeList
  extends MessageMicro<dov130_concentrate$ReqGetThemeList>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "uid" }, new Object[] { Long.valueOf(0L) }, dov130_concentrate$ReqGetThemeList.class);
  public final PBUInt64Field uid = PBField.initUInt64(0L);
}
