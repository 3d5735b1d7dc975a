/*
 * Protobuf message carrying uint64_seq, uint32_bid, bytes_id and a repeated list of NotifyInfo
 * messages, through which the nested notification data is reached.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x10d;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class SubMsgType0x10d$MsgBody
  extends MessageMicro
{
  /**
   * The three arrays are parallel by index; tags follow (field number << 3) | wire type, so 8 and
   * 16 are varint fields 1 and 2, and 90 and 98 are length-delimited fields 11 and 12; the
   * repeated entry has a null default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 90, 98 }, new String[] { "uint64_seq", "uint32_bid", "bytes_id", "rpt_msg_notify_list" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0), ByteStringMicro.EMPTY, null }, SubMsgType0x10d$MsgBody.class);
  public final PBBytesField bytes_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field uint32_bid = PBField.initUInt32(0);
  public final PBUInt64Field uint64_seq = PBField.initUInt64(0L);
  public final PBRepeatMessageField rpt_msg_notify_list = PBField.initRepeatMessage(SubMsgType0x10d$NotifyInfo.class);
}
