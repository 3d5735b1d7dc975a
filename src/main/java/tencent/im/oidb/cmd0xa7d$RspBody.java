/*
 * Reports the outcome per uin as two repeated varint lists, one for uins added and one for uins
 * that failed.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xa7d$RspBody
  extends MessageMicro<cmd0xa7d$RspBody>
{
  /**
   * Tags 8 and 16 give fields 1 and 2 wire type 0, so each uin is its own varint entry with its
   * own tag.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16 }, new String[] { "rpt_uint64_succ_uins", "rpt_uint64_fail_uins" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L) }, cmd0xa7d$RspBody.class);
  public final PBRepeatField<Long> rpt_uint64_succ_uins = PBField.initRepeat(PBUInt64Field.__repeatHelper__);
  public final PBRepeatField<Long> rpt_uint64_fail_uins = PBField.initRepeat(PBUInt64Field.__repeatHelper__);
}
