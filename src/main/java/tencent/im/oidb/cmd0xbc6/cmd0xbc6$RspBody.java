/*
 * Decodes the reply as three varints: a 32-bit result code, then the 64-bit uin and salt.
 */
package tencent.im.oidb.cmd0xbc6;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** The result of a registration: the new uin and its salt. */
public final class cmd0xbc6$RspBody
  extends MessageMicro<cmd0xbc6$RspBody>
{
  /**
   * Tags 8, 16 and 24 are fields 1 to 3 with wire type 0; the result's Integer default differs
   * from the Long defaults of the 64-bit fields.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24 }, new String[] { "uint32_result", "uint64_uin", "uint64_salt" }, new Object[] { Integer.valueOf(0), Long.valueOf(0L), Long.valueOf(0L) }, cmd0xbc6$RspBody.class);
  public final PBUInt32Field uint32_result = PBField.initUInt32(0);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_salt = PBField.initUInt64(0L);
}
