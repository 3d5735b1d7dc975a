/*
 * Protobuf push holding a push-type number and four nested Submsgtype0x10a$UinPairToRoomNotifyInfo
 * slots, all of the same type; the push type is what tells a reader which slot to use.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x10a;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class Submsgtype0x10a$DOVVideoChatPush
  extends MessageMicro<Submsgtype0x10a$DOVVideoChatPush>
{
  /**
   * Tag 8 is field 1 varint; 18, 26, 34, 42 are fields 2 to 5, length-delimited, each a nested
   * message with a null default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 34, 42 }, new String[] { "uint32_push_type", "msg_invite_to_room_push", "msg_enter_room_push", "msg_end_sameframe_push", "msg_trans_msg_push" }, new Object[] { Integer.valueOf(0), null, null, null, null }, Submsgtype0x10a$DOVVideoChatPush.class);
  /**
   * Defaults to 0; the slots below all exist from construction on, so an unread one still holds
   * zero values and is not null.
   */
  public final PBUInt32Field uint32_push_type = PBField.initUInt32(0);
  public Submsgtype0x10a$UinPairToRoomNotifyInfo msg_invite_to_room_push = new Submsgtype0x10a$UinPairToRoomNotifyInfo();
  public Submsgtype0x10a$UinPairToRoomNotifyInfo msg_enter_room_push = new Submsgtype0x10a$UinPairToRoomNotifyInfo();
  public Submsgtype0x10a$UinPairToRoomNotifyInfo msg_end_sameframe_push = new Submsgtype0x10a$UinPairToRoomNotifyInfo();
  public Submsgtype0x10a$UinPairToRoomNotifyInfo msg_trans_msg_push = new Submsgtype0x10a$UinPairToRoomNotifyInfo();
}
