/*
 * Message for one red point's type, text content, description and priority, each an unsigned int
 * or a string starting at 0 or "".
 */
package com.tencent.pb.getbusiinfo;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class BusinessInfoCheckUpdate$RedTypeInfo
  extends MessageMicro<BusinessInfoCheckUpdate$RedTypeInfo>
{
  /**
   * Four tags, names and defaults pair by index, and the defaults 0 and "" match each field's
   * initial value below.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 32 }, new String[] { "red_type", "red_content", "red_desc", "red_priority" }, new Object[] { Integer.valueOf(0), "", "", Integer.valueOf(0) }, BusinessInfoCheckUpdate$RedTypeInfo.class);
  public final PBUInt32Field red_type = PBField.initUInt32(0);
  public final PBStringField red_content = PBField.initString("");
  public final PBStringField red_desc = PBField.initString("");
  public final PBUInt32Field red_priority = PBField.initUInt32(0);
}
