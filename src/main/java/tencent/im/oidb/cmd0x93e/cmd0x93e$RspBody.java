/*
 * Response body with repeated rpt_succ_uins and rpt_succ_mobiles lists.
 */
package tencent.im.oidb.cmd0x93e;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0x93e$RspBody
  extends MessageMicro<cmd0x93e$RspBody>
{
  /**
   * Same field numbers as cmd0x93e$ReqBody, 1 for uins and 2 for mobiles; nothing in the layout
   * links entries at the same index across the two lists.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "rpt_succ_uins", "rpt_succ_mobiles" }, new Object[] { Long.valueOf(0L), ByteStringMicro.EMPTY }, cmd0x93e$RspBody.class);
  public final PBRepeatField<Long> rpt_succ_uins = PBField.initRepeat(PBUInt64Field.__repeatHelper__);
  public final PBRepeatField<ByteStringMicro> rpt_succ_mobiles = PBField.initRepeat(PBBytesField.__repeatHelper__);
}
