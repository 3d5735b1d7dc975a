/*
 * Group details message used by both oidb_0x88d$ReqGroupInfo and oidb_0x88d$RspGroupInfo as their
 * stgroupinfo field.
 */
package tencent.im.oidb.cmd0x88d;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** A group's details; in a request, a set field asks for that detail. */
public final class oidb_0x88d$GroupInfo
  extends MessageMicro<oidb_0x88d$GroupInfo>
{
  /**
   * Fields 1 to 5 in order; only string_group_name is length-delimited (tag 26), the rest are
   * varints. uint64_group_owner is the one 64-bit field, with a Long default; the others are
   * 32-bit with Integer defaults. Each defaults to zero or the empty string.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26, 32, 40 }, new String[] { "uint32_app_privilege_flag", "uint64_group_owner", "string_group_name", "uint32_group_member_num", "uint32_group_flag_ext" }, new Object[] { Integer.valueOf(0), Long.valueOf(0L), "", Integer.valueOf(0), Integer.valueOf(0) }, oidb_0x88d$GroupInfo.class);
  public final PBUInt32Field uint32_app_privilege_flag = PBField.initUInt32(0);
  public final PBUInt64Field uint64_group_owner = PBField.initUInt64(0L);
  public final PBStringField string_group_name = PBField.initString("");
  public final PBUInt32Field uint32_group_member_num = PBField.initUInt32(0);
  public final PBUInt32Field uint32_group_flag_ext = PBField.initUInt32(0);
}
