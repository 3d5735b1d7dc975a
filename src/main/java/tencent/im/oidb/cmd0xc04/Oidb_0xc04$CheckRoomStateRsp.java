/*
 * Protobuf answer to Oidb_0xc04$CheckRoomStateReq: a return code, a room id and a repeated list of
 * 64-bit uins.
 */
package tencent.im.oidb.cmd0xc04;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class Oidb_0xc04$CheckRoomStateRsp
  extends MessageMicro<Oidb_0xc04$CheckRoomStateRsp>
{
  /**
   * Tags 8, 16 and 24 are fields 1 to 3, all varints; list_uint64_uin repeats key 24 once per uin.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24 }, new String[] { "uint32_retcode", "uint32_room_id", "list_uint64_uin" }, new Object[] { Integer.valueOf(0), Integer.valueOf(0), Long.valueOf(0L) }, Oidb_0xc04$CheckRoomStateRsp.class);
  public final PBUInt32Field uint32_retcode = PBField.initUInt32(0);
  public final PBUInt32Field uint32_room_id = PBField.initUInt32(0);
  public final PBRepeatField<Long> list_uint64_uin = PBField.initRepeat(PBUInt64Field.__repeatHelper__);
}
