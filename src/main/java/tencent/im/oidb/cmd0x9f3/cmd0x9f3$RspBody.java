/*
 * Splits the outcome into two lists: uins that succeeded as plain varints, and one InviteFail
 * message per failure carrying its phone, message and code.
 */
package tencent.im.oidb.cmd0x9f3;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** The invites sent (linked uins) and the ones that failed. */
public final class cmd0x9f3$RspBody
  extends MessageMicro<cmd0x9f3$RspBody>
{
  /**
   * Field 1 (tag 8) is a repeated varint and field 2 (tag 18 = 2<<3|2) a repeated nested message
   * with a null default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "rpt_uint64_succ_uins", "rpt_msg_invite_fail" }, new Object[] { Long.valueOf(0L), null }, cmd0x9f3$RspBody.class);
  public final PBRepeatField<Long> rpt_uint64_succ_uins = PBField.initRepeat(PBUInt64Field.__repeatHelper__);
  public final PBRepeatMessageField<cmd0x9f3$InviteFail> rpt_msg_invite_fail = PBField.initRepeatMessage(cmd0x9f3$InviteFail.class);
}
