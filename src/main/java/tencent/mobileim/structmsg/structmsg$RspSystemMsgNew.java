/*
 * Response holding a repeated list of structmsg$StructMsg under its only field.
 */
package tencent.mobileim.structmsg;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class structmsg$RspSystemMsgNew
  extends MessageMicro<structmsg$RspSystemMsgNew>
{
  /**
   * 74 = 9×8+2, so this is length-delimited field 9, with the null default that repeated messages
   * take.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 74 }, new String[] { "friendmsgs" }, new Object[] { null }, structmsg$RspSystemMsgNew.class);
  public final PBRepeatMessageField<structmsg$StructMsg> friendmsgs = PBField.initRepeatMessage(structmsg$StructMsg.class);
}
