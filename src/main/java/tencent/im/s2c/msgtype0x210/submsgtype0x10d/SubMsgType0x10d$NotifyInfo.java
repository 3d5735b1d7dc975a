/*
 * Protobuf entry of MsgBody's repeated list: two uint32 codes (varint fields 1 and 2, tags 8 and
 * 16) and a nested NotifyContent at field 11, tag 90.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x10d;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class SubMsgType0x10d$NotifyInfo
  extends MessageMicro
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 90 }, new String[] { "uint32_notify_behavior", "uint32_notify_reason", "msg_notify_content" }, new Object[] { Integer.valueOf(0), Integer.valueOf(0), null }, SubMsgType0x10d$NotifyInfo.class);
  public final PBUInt32Field uint32_notify_behavior = PBField.initUInt32(0);
  public final PBUInt32Field uint32_notify_reason = PBField.initUInt32(0);
  /**
   * Starts as an empty message rather than null, but can be reassigned.
   */
  public SubMsgType0x10d$NotifyContent msg_notify_content = new SubMsgType0x10d$NotifyContent();
}
