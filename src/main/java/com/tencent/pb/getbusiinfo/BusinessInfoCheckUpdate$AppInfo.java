package com.tencent.pb.getbusiinfo;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class BusinessInfoCheckUpdate$AppInfo
  extends MessageMicro<BusinessInfoCheckUpdate$AppInfo>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "iNewFlag", "red_display_info" }, new Object[] { Integer.valueOf(0), null }, BusinessInfoCheckUpdate$AppInfo.class);
  public final PBUInt32Field iNewFlag = PBField.initUInt32(0);
  public BusinessInfoCheckUpdate$RedDisplayInfo red_display_info = new BusinessInfoCheckUpdate$RedDisplayInfo();
}
