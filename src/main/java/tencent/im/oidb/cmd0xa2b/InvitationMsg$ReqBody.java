/*
 * Protobuf request of two uint64 values and a bytes_invite_code value, encoded and decoded by
 * MessageMicro through its field map.
 */
package tencent.im.oidb.cmd0xa2b;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class InvitationMsg$ReqBody
  extends MessageMicro<InvitationMsg$ReqBody>
{
  /**
   * Keys 8 and 16 are varint fields 1 and 2, and 26 is length-delimited field 3. The first two
   * keys match those in InvitationMsg$RspBody.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26 }, new String[] { "uint64_account_type", "uint64_req_uin", "bytes_invite_code" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY }, InvitationMsg$ReqBody.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_req_uin = PBField.initUInt64(0L);
  public final PBBytesField bytes_invite_code = PBField.initBytes(ByteStringMicro.EMPTY);
}
