/*
 * Returns only a list of FrdInfo messages, nested as field 1 with tag 10 (1<<3|2).
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class cmd0xac1$RspBody
  extends MessageMicro<cmd0xac1$RspBody>
{
  /**
   * Null default, as for any repeated message field.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "rpt_frd_info" }, new Object[] { null }, cmd0xac1$RspBody.class);
  public final PBRepeatMessageField<cmd0xac1$FrdInfo> rpt_frd_info = PBField.initRepeatMessage(cmd0xac1$FrdInfo.class);
}
