/*
 * Response of the cmd0x948 group: a repeated CheckResult list as field 1 (tag 10). Each entry
 * carries its own uin, which lets results be matched to accounts without relying on order.
 */
package tencent.im.oidb.cmd0x948;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

/**
 * One result per account asked for.
 */
public final class cmd0x948$RspBody
  extends MessageMicro<cmd0x948$RspBody>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "rpt_result_list" }, new Object[] { null }, cmd0x948$RspBody.class);
  public final PBRepeatMessageField<cmd0x948$CheckResult> rpt_result_list = PBField.initRepeatMessage(cmd0x948$CheckResult.class);
}
