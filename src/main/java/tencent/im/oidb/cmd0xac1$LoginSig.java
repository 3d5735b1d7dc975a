/*
 * Carries a login signature as raw bytes with its 32-bit type and app id; the cmd0xac0 and
 * cmd0xac1 requests both embed it.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class cmd0xac1$LoginSig
  extends MessageMicro<cmd0xac1$LoginSig>
{
  /**
   * Tags 8 and 16 are varint fields 1 and 2; tag 26 is the signature as field 3, length-delimited.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26 }, new String[] { "uint32_type", "uint32_appid", "bytes_sig" }, new Object[] { Integer.valueOf(0), Integer.valueOf(0), ByteStringMicro.EMPTY }, cmd0xac1$LoginSig.class);
  public final PBUInt32Field uint32_type = PBField.initUInt32(0);
  public final PBUInt32Field uint32_appid = PBField.initUInt32(0);
  public final PBBytesField bytes_sig = PBField.initBytes(ByteStringMicro.EMPTY);
}
