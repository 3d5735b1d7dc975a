/*
 * Request message with a single string field, path, which stays "" until a caller sets it.
 */
package com.tencent.pb.getbusiinfo;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;

/** Tells the server that the red point under path has been seen. */
public final class BusinessInfoCheckUpdate$ReportReqBody
  extends MessageMicro<BusinessInfoCheckUpdate$ReportReqBody>
{
  /**
   * One tag, one name and one default, in step with the field below.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "path" }, new Object[] { "" }, BusinessInfoCheckUpdate$ReportReqBody.class);
  public final PBStringField path = PBField.initString("");
}
