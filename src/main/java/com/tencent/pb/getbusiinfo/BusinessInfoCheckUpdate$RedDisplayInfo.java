/*
 * Message holding red-point display details: a repeated list of RedTypeInfo plus one RedTypeInfo
 * for the tab.
 */
package com.tencent.pb.getbusiinfo;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class BusinessInfoCheckUpdate$RedDisplayInfo
  extends MessageMicro<BusinessInfoCheckUpdate$RedDisplayInfo>
{
  /**
   * Both defaults are null, as for the message field in AppInfo; the tags and names pair by index.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "red_type_info", "tab_display_info" }, new Object[] { null, null }, BusinessInfoCheckUpdate$RedDisplayInfo.class);
  public final PBRepeatMessageField<BusinessInfoCheckUpdate$RedTypeInfo> red_type_info = PBField.initRepeatMessage(BusinessInfoCheckUpdate$RedTypeInfo.class);
  public BusinessInfoCheckUpdate$RedTypeInfo tab_display_info = new BusinessInfoCheckUpdate$RedTypeInfo();
}
