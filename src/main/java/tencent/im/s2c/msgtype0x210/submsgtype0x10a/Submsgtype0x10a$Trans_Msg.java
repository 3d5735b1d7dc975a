/*
 * Protobuf pair of unsigned 32-bit values, type and status, both 0 by default.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x10a;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class Submsgtype0x10a$Trans_Msg
  extends MessageMicro<Submsgtype0x10a$Trans_Msg>
{
  /**
   * Tags 8 and 16: fields 1 and 2, both varints.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16 }, new String[] { "type", "status" }, new Object[] { Integer.valueOf(0), Integer.valueOf(0) }, Submsgtype0x10a$Trans_Msg.class);
  public final PBUInt32Field type = PBField.initUInt32(0);
  public final PBUInt32Field status = PBField.initUInt32(0);
}
