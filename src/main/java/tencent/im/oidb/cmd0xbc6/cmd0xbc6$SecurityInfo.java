/*
 * Holds a guid as raw bytes and a 32-bit app type; cmd0xbc6$ReqBody nests it as field 2.
 */
package tencent.im.oidb.cmd0xbc6;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/** The device's guid and the app type. */
public final class cmd0xbc6$SecurityInfo
  extends MessageMicro<cmd0xbc6$SecurityInfo>
{
  /**
   * The bytes field comes first (tag 10 = 1<<3|2) and the varint second (tag 16 = 2<<3|0), so the
   * declaration order matches the field numbers.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16 }, new String[] { "bytes_guid", "uint32_apptype" }, new Object[] { ByteStringMicro.EMPTY, Integer.valueOf(0) }, cmd0xbc6$SecurityInfo.class);
  public final PBBytesField bytes_guid = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field uint32_apptype = PBField.initUInt32(0);
}
