/*
 * Response with an ErrorInfo result and a repeated list of ThemeInfo, each of which nests its own
 * video list.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class dov130_concentrate$RspGetThemeList
  extends MessageMicro<dov130_concentrate$RspGetThemeList>
{
  /**
   * Both fields are messages on length-delimited tags 10 and 18, so both defaults are null.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "result", "theme_list" }, new Object[] { null, null }, dov130_concentrate$RspGetThemeList.class);
  public dov130_struct$ErrorInfo result = new dov130_struct$ErrorInfo();
  public final PBRepeatMessageField<dov130_concentrate$ThemeInfo> theme_list = PBField.initRepeatMessage(dov130_concentrate$ThemeInfo.class);
}
