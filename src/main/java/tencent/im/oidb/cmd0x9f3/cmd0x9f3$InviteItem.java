/*
 * Holds one invite target for the cmd0x9f3 request: an account type and uin as varints, and a
 * phone number and message as bytes; cmd0x9f3$ReqBody repeats it once per invite.
 */
package tencent.im.oidb.cmd0x9f3;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0x9f3$InviteItem
  extends MessageMicro<cmd0x9f3$InviteItem>
{
  /**
   * Fields 1 and 2 are varints (tags 8, 16) and fields 3 and 4 length-delimited (26 = 3<<3|2, 34 =
   * 4<<3|2).
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26, 34 }, new String[] { "uint64_account_type", "uint64_invite_uin", "bytes_mobile", "bytes_msg" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, cmd0x9f3$InviteItem.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_invite_uin = PBField.initUInt64(0L);
  public final PBBytesField bytes_mobile = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_msg = PBField.initBytes(ByteStringMicro.EMPTY);
}
