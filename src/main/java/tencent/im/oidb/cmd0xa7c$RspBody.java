/*
 * Returns only a repeated list of FrdItem messages, nested as field 1 (tag 10 = 1<<3|2).
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class cmd0xa7c$RspBody
  extends MessageMicro<cmd0xa7c$RspBody>
{
  /**
   * Null default, as for every repeated message field in these classes.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "rpt_msg_frd_item" }, new Object[] { null }, cmd0xa7c$RspBody.class);
  public final PBRepeatMessageField<cmd0xa7c$FrdItem> rpt_msg_frd_item = PBField.initRepeatMessage(cmd0xa7c$FrdItem.class);
}
