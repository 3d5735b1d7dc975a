/*
 * Protobuf message holding one unsigned 32-bit SDK app id, default 0.
 */
package tencent.im.oidb.cmd0xc04;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class Oidb_0xc04$SdkData
  extends MessageMicro<Oidb_0xc04$SdkData>
{
  /**
   * Tag 8 is field 1, varint.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "uint32_sdk_app_id" }, new Object[] { Integer.valueOf(0) }, Oidb_0xc04$SdkData.class);
  public final PBUInt32Field uint32_sdk_app_id = PBField.initUInt32(0);
}
