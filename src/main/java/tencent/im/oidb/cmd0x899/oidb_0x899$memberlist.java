/*
 * One list entry of oidb_0x899$RspBody with a 64-bit uin, a text card and four unsigned 32-bit
 * numbers.
 */
package tencent.im.oidb.cmd0x899;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** One member of a group: uin, card name, join and last speaking time (seconds), privilege (0 member, 1 admin, 2 owner) and contribution points. */
public final class oidb_0x899$memberlist
  extends MessageMicro<oidb_0x899$memberlist>
{
  /**
   * Only str_card is length-delimited (tag 18, field 2); the rest are varints at tags 8, 24, 32,
   * 40 and 48, fields 1 and 3 to 6. All numbers default to 0, which by value alone cannot be told
   * apart from an encoded 0.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24, 32, 40, 48 }, new String[] { "uint64_member_uin", "str_card", "uint32_join_time", "uint32_last_speak_time", "uint32_privilege", "uint32_contribution" }, new Object[] { Long.valueOf(0L), "", Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0) }, oidb_0x899$memberlist.class);
  public final PBUInt64Field uint64_member_uin = PBField.initUInt64(0L);
  public final PBStringField str_card = PBField.initString("");
  public final PBUInt32Field uint32_join_time = PBField.initUInt32(0);
  public final PBUInt32Field uint32_last_speak_time = PBField.initUInt32(0);
  public final PBUInt32Field uint32_privilege = PBField.initUInt32(0);
  public final PBUInt32Field uint32_contribution = PBField.initUInt32(0);
}
