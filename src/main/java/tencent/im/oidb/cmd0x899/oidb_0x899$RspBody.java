/*
 * Response body: the group code and start uin echoed, a repeated oidb_0x899$memberlist, and an
 * error text.
 */
package tencent.im.oidb.cmd0x899;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** A group's members. */
public final class oidb_0x899$RspBody
  extends MessageMicro<oidb_0x899$RspBody>
{
  /**
   * Tags 8 and 16 match the request's first two fields; rpt_memberlist is field 3 (26), each
   * member its own record, and str_errorinfo is field 4 (34), empty when unset.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26, 34 }, new String[] { "uint64_group_code", "uint64_start_uin", "rpt_memberlist", "str_errorinfo" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), null, "" }, oidb_0x899$RspBody.class);
  public final PBUInt64Field uint64_group_code = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_start_uin = PBField.initUInt64(0L);
  public final PBRepeatMessageField<oidb_0x899$memberlist> rpt_memberlist = PBField.initRepeatMessage(oidb_0x899$memberlist.class);
  public final PBStringField str_errorinfo = PBField.initString("");
}
