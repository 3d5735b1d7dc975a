/*
 * Protobuf request wrapping a repeated list of oidb_0x9dd$ReqOneUin messages, encoded by
 * MessageMicro.
 */
package tencent.im.oidb.cmd0x9dd;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class oidb_0x9dd$ReqBody
  extends MessageMicro<oidb_0x9dd$ReqBody>
{
  /**
   * Key 82 is length-delimited field 10. The repeated field takes null as its default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 82 }, new String[] { "rpt_msg_one_uin" }, new Object[] { null }, oidb_0x9dd$ReqBody.class);
  public final PBRepeatMessageField<oidb_0x9dd$ReqOneUin> rpt_msg_one_uin = PBField.initRepeatMessage(oidb_0x9dd$ReqOneUin.class);
}
