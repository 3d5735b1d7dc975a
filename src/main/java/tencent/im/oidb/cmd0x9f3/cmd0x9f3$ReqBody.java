/*
 * Builds the invite request from the sender's uin and a list of InviteItem messages nested as
 * field 2.
 */
package tencent.im.oidb.cmd0x9f3;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** Invites to the app, one item per linked friend or phone number. */
public final class cmd0x9f3$ReqBody
  extends MessageMicro<cmd0x9f3$ReqBody>
{
  /**
   * The repeated message field's default is null, unlike the scalar's 0, because a list of nested
   * messages has no single default value.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "uint64_uin", "rpt_msg_invite_item" }, new Object[] { Long.valueOf(0L), null }, cmd0x9f3$ReqBody.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBRepeatMessageField<cmd0x9f3$InviteItem> rpt_msg_invite_item = PBField.initRepeatMessage(cmd0x9f3$InviteItem.class);
}
