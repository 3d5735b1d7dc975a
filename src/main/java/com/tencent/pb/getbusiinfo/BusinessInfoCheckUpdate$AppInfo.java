/*
 * Message for one app's red-point state: ids and flags, a path and timestamps, icon settings, a
 * mission list and nested display info. Each field is a typed holder that starts at its zero or
 * empty value. The static field map describes the same fields for MessageMicro.
 */
package com.tencent.pb.getbusiinfo;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class BusinessInfoCheckUpdate$AppInfo
  extends MessageMicro<BusinessInfoCheckUpdate$AppInfo>
{
  /**
   * The arrays pair by index: 15 tags, 15 names and 15 defaults, in the same order as the fields
   * below. The tags ascend, the nested message's default is null and the repeated missions default
   * is "".
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24, 32, 42, 50, 56, 66, 72, 80, 90, 96, 104, 112, 120 }, new String[] { "iNewFlag", "red_display_info", "uiAppId", "type", "buffer", "path", "modify_ts", "missions", "appset", "num", "icon_url", "icon_type", "icon_flag", "push_red_ts", "mission_level" }, new Object[] { Integer.valueOf(0), null, Integer.valueOf(0), Integer.valueOf(0), "", "", Integer.valueOf(0), "", Integer.valueOf(0), Integer.valueOf(0), "", Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0) }, BusinessInfoCheckUpdate$AppInfo.class);
  public final PBUInt32Field iNewFlag = PBField.initUInt32(0);
  /**
   * Unlike most fields here, it is not final, so a new RedDisplayInfo can be assigned in its
   * place.
   */
  public BusinessInfoCheckUpdate$RedDisplayInfo red_display_info = new BusinessInfoCheckUpdate$RedDisplayInfo();
  public final PBUInt32Field uiAppId = PBField.initUInt32(0);
  public final PBUInt32Field type = PBField.initUInt32(0);
  public final PBStringField buffer = PBField.initString("");
  public final PBStringField path = PBField.initString("");
  public final PBUInt32Field modify_ts = PBField.initUInt32(0);
  /**
   * A repeated string field; initRepeat is given PBStringField's repeat helper for its elements.
   */
  public final PBRepeatField<String> missions = PBField.initRepeat(PBStringField.__repeatHelper__);
  public final PBUInt32Field appset = PBField.initUInt32(0);
  public final PBUInt32Field num = PBField.initUInt32(0);
  public final PBStringField icon_url = PBField.initString("");
  public final PBUInt32Field icon_type = PBField.initUInt32(0);
  public final PBUInt32Field icon_flag = PBField.initUInt32(0);
  public final PBUInt32Field push_red_ts = PBField.initUInt32(0);
  public final PBUInt32Field mission_level = PBField.initUInt32(0);
}
