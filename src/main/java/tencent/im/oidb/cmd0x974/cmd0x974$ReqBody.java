/*
 * Request of the cmd0x974 group holding only a list of unsigned 64-bit account numbers.
 */
package tencent.im.oidb.cmd0x974;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * Removes these fans of the requesting account.
 */
public final class cmd0x974$ReqBody
  extends MessageMicro<cmd0x974$ReqBody>
{
  /**
   * Tag 8 is field 1 with wire type 0, so the numbers are written unpacked, one tag-and-varint
   * pair each, the same as cmd0x948's list.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "rpt_uint64_uins" }, new Object[] { Long.valueOf(0L) }, cmd0x974$ReqBody.class);
  public final PBRepeatField<Long> rpt_uint64_uins = PBField.initRepeat(PBUInt64Field.__repeatHelper__);
}
