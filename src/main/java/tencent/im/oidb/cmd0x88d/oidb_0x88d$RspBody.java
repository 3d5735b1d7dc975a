/*
 * Response body holding one repeated list of oidb_0x88d$RspGroupInfo.
 */
package tencent.im.oidb.cmd0x88d;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

/** The details of the groups asked for. */
public final class oidb_0x88d$RspBody
  extends MessageMicro<oidb_0x88d$RspBody>
{
  /**
   * Single field, tag 10 = 1 << 3 | 2; the null entry is the repeated message field's default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "stzrspgroupinfo" }, new Object[] { null }, oidb_0x88d$RspBody.class);
  public final PBRepeatMessageField<oidb_0x88d$RspGroupInfo> stzrspgroupinfo = PBField.initRepeatMessage(oidb_0x88d$RspGroupInfo.class);
}
