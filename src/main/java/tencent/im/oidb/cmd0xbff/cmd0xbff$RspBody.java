/*
 * Protobuf answer matching cmd0xbff$ReqBody: one unsigned 32-bit number plus a repeated list of
 * cmd0xbff$CardItem messages, empty until parsed or filled.
 */
package tencent.im.oidb.cmd0xbff;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/** register_time in seconds; rpt_card_list the recommended cards. */
public final class cmd0xbff$RspBody
  extends MessageMicro<cmd0xbff$RspBody>
{
  /**
   * Tag 8 is field 1 as a varint; tag 18 is field 2, length-delimited, and each card becomes its
   * own field-2 entry; the list's default slot is null because it holds messages.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "register_time", "rpt_card_list" }, new Object[] { Integer.valueOf(0), null }, cmd0xbff$RspBody.class);
  public final PBUInt32Field register_time = PBField.initUInt32(0);
  public final PBRepeatMessageField<cmd0xbff$CardItem> rpt_card_list = PBField.initRepeatMessage(cmd0xbff$CardItem.class);
}
