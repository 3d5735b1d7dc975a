/*
 * Protobuf notice naming a sender uin, a receiver uin, a room id, two 32-bit time values and an
 * opaque byte payload; one instance fills each slot of Submsgtype0x10a$DOVVideoChatPush.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x10a;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class Submsgtype0x10a$UinPairToRoomNotifyInfo
  extends MessageMicro<Submsgtype0x10a$UinPairToRoomNotifyInfo>
{
  /**
   * Fields 1 to 5 are varints (tags 8 to 40); tag 50 is (6<<3)|2, so field 6 is length-delimited;
   * unlike the request messages, the receiver here is a single uin, not a list.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 32, 40, 50 }, new String[] { "uint64_from_uin", "uint64_to_uin", "uint32_room_id", "uint32_sameframe_costtime", "uint32_msg_create_time", "bytes_trans_content" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), ByteStringMicro.EMPTY }, Submsgtype0x10a$UinPairToRoomNotifyInfo.class);
  public final PBUInt64Field uint64_from_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_to_uin = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_room_id = PBField.initUInt32(0);
  public final PBUInt32Field uint32_sameframe_costtime = PBField.initUInt32(0);
  /**
   * Kept as an unsigned 32-bit value here, while cmd0xbff$VideoInfo stores its create_time as 64
   * bits.
   */
  public final PBUInt32Field uint32_msg_create_time = PBField.initUInt32(0);
  /**
   * Raw bytes at the same field number (6) and tag (50) as bytes_trans_content in
   * Oidb_0xc04$ClientMsgTransReq.
   */
  public final PBBytesField bytes_trans_content = PBField.initBytes(ByteStringMicro.EMPTY);
}
