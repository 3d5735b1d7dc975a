/*
 * Reports the outcome for one friend in the cmd0xa7f reply: the uin, a 64-bit error code and an
 * error message as bytes.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xa7f$FriendInfo
  extends MessageMicro<cmd0xa7f$FriendInfo>
{
  /**
   * Tags 8 and 16 are varints for fields 1 and 2; tag 26 is field 3, length-delimited (3<<3|2).
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26 }, new String[] { "uint64_uin", "uint64_error_code", "bytes_error_msg" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY }, cmd0xa7f$FriendInfo.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_error_code = PBField.initUInt64(0L);
  public final PBBytesField bytes_error_msg = PBField.initBytes(ByteStringMicro.EMPTY);
}
