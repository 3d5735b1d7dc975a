/*
 * Decodes the reply as one repeated list of 64-bit uins and nothing else.
 */
package tencent.im.oidb.cmd0x974;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * The fans that were removed.
 */
public final class cmd0x974$RspBody
  extends MessageMicro<cmd0x974$RspBody>
{
  /**
   * Tag 8 is field 1 with wire type 0 (1<<3|0), so each uin arrives as its own varint with its own
   * tag rather than in one packed block.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "rpt_succ_uins" }, new Object[] { Long.valueOf(0L) }, cmd0x974$RspBody.class);
  public final PBRepeatField<Long> rpt_succ_uins = PBField.initRepeat(PBUInt64Field.__repeatHelper__);
}
