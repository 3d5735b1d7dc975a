/*
 * Describes one friend in the request: a uin, a group id and a remark name as bytes.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xa7f$ReqFriendInfo
  extends MessageMicro<cmd0xa7f$ReqFriendInfo>
{
  /**
   * Both ids are 64-bit varints (tags 8, 16) with Long defaults; the remark name is
   * length-delimited field 3 (tag 26).
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26 }, new String[] { "uint64_uin", "uint64_group_id", "bytes_remark_name" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY }, cmd0xa7f$ReqFriendInfo.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_group_id = PBField.initUInt64(0L);
  public final PBBytesField bytes_remark_name = PBField.initBytes(ByteStringMicro.EMPTY);
}
