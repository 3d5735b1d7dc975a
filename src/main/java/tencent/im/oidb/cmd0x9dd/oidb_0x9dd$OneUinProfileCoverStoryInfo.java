/*
 * Protobuf message for one element of the list in oidb_0x9dd$RspBody, holding three uint64 values,
 * a string, a uint32 and a bytes payload. Its first four fields use the same keys and names as
 * oidb_0x9dd$ReqOneUin, and MessageMicro serializes it from the parallel arrays in the static
 * field map.
 */
package tencent.im.oidb.cmd0x9dd;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class oidb_0x9dd$OneUinProfileCoverStoryInfo
  extends MessageMicro<oidb_0x9dd$OneUinProfileCoverStoryInfo>
{
  /**
   * Keys 80 and 90 encode field 10 as a varint and field 11 as length-delimited (10 × 8 + 0 and 11
   * × 8 + 2). The timestamp default is an Integer because that field is 32-bit.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 80, 90 }, new String[] { "uint64_account_type", "uint64_uin", "uint64_vip", "str_mobile", "uint32_timestamp", "bytes_cover_story" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), "", Integer.valueOf(0), ByteStringMicro.EMPTY }, oidb_0x9dd$OneUinProfileCoverStoryInfo.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_vip = PBField.initUInt64(0L);
  public final PBStringField str_mobile = PBField.initString("");
  public final PBUInt32Field uint32_timestamp = PBField.initUInt32(0);
  public final PBBytesField bytes_cover_story = PBField.initBytes(ByteStringMicro.EMPTY);
}
