/*
 * Protobuf request naming an app id, the sender's uin and a list of target uins, each a 64-bit
 * value.
 */
package tencent.im.oidb.cmd0xc04;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class Oidb_0xc04$CheckRoomStateReq
  extends MessageMicro<Oidb_0xc04$CheckRoomStateReq>
{
  /**
   * Tag 24 is field 3 with wire type 0, so the uin list is written unpacked: each entry is its own
   * varint after key 24, and an empty list writes nothing; the Long 0 default gives the element
   * type.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24 }, new String[] { "uint32_appid", "uint64_from_uin", "list_uint64_to_uin" }, new Object[] { Integer.valueOf(0), Long.valueOf(0L), Long.valueOf(0L) }, Oidb_0xc04$CheckRoomStateReq.class);
  public final PBUInt32Field uint32_appid = PBField.initUInt32(0);
  public final PBUInt64Field uint64_from_uin = PBField.initUInt64(0L);
  public final PBRepeatField<Long> list_uint64_to_uin = PBField.initRepeat(PBUInt64Field.__repeatHelper__);
}
