/*
 * Protobuf answer to Oidb_0xc04$EnterRoomReq carrying only an unsigned 32-bit return code.
 */
package tencent.im.oidb.cmd0xc04;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class Oidb_0xc04$EnterRoomRsp
  extends MessageMicro<Oidb_0xc04$EnterRoomRsp>
{
  /**
   * Tag 8 is field 1, varint.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "uint32_retcode" }, new Object[] { Integer.valueOf(0) }, Oidb_0xc04$EnterRoomRsp.class);
  public final PBUInt32Field uint32_retcode = PBField.initUInt32(0);
}
