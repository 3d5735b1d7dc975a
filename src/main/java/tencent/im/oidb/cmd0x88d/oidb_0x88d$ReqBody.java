/*
 * Request body: an app id and a repeated list of oidb_0x88d$ReqGroupInfo, one per group.
 */
package tencent.im.oidb.cmd0x88d;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/** Asks for the details of several groups (OidbSvc.0x88d_0). */
public final class oidb_0x88d$ReqBody
  extends MessageMicro<oidb_0x88d$ReqBody>
{
  /**
   * Tag 18 is field 2 length-delimited; each list entry is written as its own tag-18 record, and
   * the null default stands for the repeated message field.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "uint32_appid", "stzreqgroupinfo" }, new Object[] { Integer.valueOf(0), null }, oidb_0x88d$ReqBody.class);
  public final PBUInt32Field uint32_appid = PBField.initUInt32(0);
  public final PBRepeatMessageField<oidb_0x88d$ReqGroupInfo> stzreqgroupinfo = PBField.initRepeatMessage(oidb_0x88d$ReqGroupInfo.class);
}
