/*
 * Protobuf message for one element of the rpt_profile list in cmd0x9f9$RspBody, holding a uint64,
 * a uint32 and two bytes fields.
 */
package tencent.im.oidb.cmd0x9f9;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0x9f9$Profile
  extends MessageMicro<cmd0x9f9$Profile>
{
  /**
   * Keys 8 and 16 are varint fields 1 and 2, and 26 and 34 are length-delimited fields 3 and 4.
   * Both bytes fields default to ByteStringMicro.EMPTY, and the uint32 default is an Integer.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26, 34 }, new String[] { "uint64_friend_uin", "uint32_friend_score", "bytes_nick_name", "bytes_smart_name" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, cmd0x9f9$Profile.class);
  public final PBUInt64Field uint64_friend_uin = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_friend_score = PBField.initUInt32(0);
  public final PBBytesField bytes_nick_name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_smart_name = PBField.initBytes(ByteStringMicro.EMPTY);
}
