/*
 * Protobuf message of three varint fields, two 32-bit and one 64-bit, all defaulting to zero. The
 * names in the field map must match the public fields.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0xac;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class submsgtype0xac$NotifyItem
  extends MessageMicro<submsgtype0xac$NotifyItem>
{
  /**
   * The tags 8, 16 and 24 are fields 1 to 3 with wire type 0; for example, 24 = 3×8+0.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24 }, new String[] { "uint32_scene", "uint32_timeout_s", "uint64_timestamp" }, new Object[] { Integer.valueOf(0), Integer.valueOf(0), Long.valueOf(0L) }, submsgtype0xac$NotifyItem.class);
  public final PBUInt32Field uint32_scene = PBField.initUInt32(0);
  public final PBUInt32Field uint32_timeout_s = PBField.initUInt32(0);
  public final PBUInt64Field uint64_timestamp = PBField.initUInt64(0L);
}
