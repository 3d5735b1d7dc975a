/*
 * Short profile inside cmd0x947 recommendation records: the nickname and smart name as raw byte
 * strings, a gender varint and a bytes_bigviconurl byte string. It shares its first three field
 * numbers and types with cmd0x942$Profile but is a separate class.
 */
package tencent.im.oidb.cmd0x947;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class cmd0x947$Profile
  extends MessageMicro<cmd0x947$Profile>
{
  /**
   * Tags 10, 18, 24 and 34 are fields 1 to 4, and only gender is a varint.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 34 }, new String[] { "bytes_nick_name", "bytes_smart_name", "uint32_gender", "bytes_bigviconurl" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0), ByteStringMicro.EMPTY }, cmd0x947$Profile.class);
  public final PBBytesField bytes_nick_name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_smart_name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field uint32_gender = PBField.initUInt32(0);
  public final PBBytesField bytes_bigviconurl = PBField.initBytes(ByteStringMicro.EMPTY);
}
