/*
 * Returns a uin, friend entries as FriendInfo, groups as GroupInfo and a cookie with the same name
 * and type as bytes_cookie in cmd0xac0$ReqBody.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** One page of the linked account's friends and groups; the cookie of the next page, empty after the last. */
public final class cmd0xac0$RspBody
  extends MessageMicro<cmd0xac0$RspBody>
{
  /**
   * Fields 2 and 3 (tags 18, 26) are repeated messages with null defaults; field 1 is a varint and
   * field 4 (tag 34) is bytes.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 34 }, new String[] { "uint64_qq_uin", "rpt_msg_friend_info", "rpt_msg_group_info", "bytes_cookie" }, new Object[] { Long.valueOf(0L), null, null, ByteStringMicro.EMPTY }, cmd0xac0$RspBody.class);
  public final PBUInt64Field uint64_qq_uin = PBField.initUInt64(0L);
  public final PBRepeatMessageField<cmd0xac0$FriendInfo> rpt_msg_friend_info = PBField.initRepeatMessage(cmd0xac0$FriendInfo.class);
  public final PBRepeatMessageField<cmd0xac0$GroupInfo> rpt_msg_group_info = PBField.initRepeatMessage(cmd0xac0$GroupInfo.class);
  public final PBBytesField bytes_cookie = PBField.initBytes(ByteStringMicro.EMPTY);
}
