/*
 * Message of two unsigned 32-bit numbers and one byte field.
 */
package tencent.im.oidb.cmd0x791;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/** A red dot of an entry: the app it belongs to (8 plain, 11 text, 20 number), its number and its text. */
public final class oidb_0x791$RedDotInfo
  extends MessageMicro<oidb_0x791$RedDotInfo>
{
  /**
   * str_custom_buffer is a bytes field despite its str_ prefix, tag 26 = 3 << 3 | 2, so it is read
   * as ByteStringMicro and any text must be decoded explicitly. The two numbers are varints at
   * tags 8 and 16.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26 }, new String[] { "uint32_appid", "uint32_number", "str_custom_buffer" }, new Object[] { Integer.valueOf(0), Integer.valueOf(0), ByteStringMicro.EMPTY }, oidb_0x791$RedDotInfo.class);
  public final PBUInt32Field uint32_appid = PBField.initUInt32(0);
  public final PBUInt32Field uint32_number = PBField.initUInt32(0);
  public final PBBytesField str_custom_buffer = PBField.initBytes(ByteStringMicro.EMPTY);
}
