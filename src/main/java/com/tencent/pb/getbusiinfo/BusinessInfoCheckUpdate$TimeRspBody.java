/*
 * Response message holding only a repeated list of AppInfo messages, which stays empty until it is
 * filled.
 */
package com.tencent.pb.getbusiinfo;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

/** The answer to a red-point fetch: the account's app infos, each under its path. */
public final class BusinessInfoCheckUpdate$TimeRspBody
  extends MessageMicro<BusinessInfoCheckUpdate$TimeRspBody>
{
  /**
   * The single field is a message list, so its default is null, as for the other message fields
   * here.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "rptMsgAppInfo" }, new Object[] { null }, BusinessInfoCheckUpdate$TimeRspBody.class);
  public final PBRepeatMessageField<BusinessInfoCheckUpdate$AppInfo> rptMsgAppInfo = PBField.initRepeatMessage(BusinessInfoCheckUpdate$AppInfo.class);
}
