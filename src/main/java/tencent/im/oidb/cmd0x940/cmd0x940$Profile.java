/*
 * Wire message with a fan's names, gender, text fields, care flags and totals. cmd0x940$FansItem
 * nests it as msg_uin_profile, and the field map ties its twelve fields to tags 10 through 96.
 */
package tencent.im.oidb.cmd0x940;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * A fan's profile as the fans list shows it.
 */
public final class cmd0x940$Profile
  extends MessageMicro<cmd0x940$Profile>
{
  /**
   * Byte fields sit at tags ending in wire type 2 (10, 18, 34, 42, 74); the rest are varints. For
   * example, 24 = 3×8+0 is field 3, gender, and 96 = 12×8+0 is field 12, uint64_total_care.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 34, 42, 48, 56, 64, 74, 80, 88, 96 }, new String[] { "bytes_nick_name", "bytes_smart_name", "uint32_gender", "bytes_nick_info", "bytes_cover_story", "uint64_fan_time", "uint64_care_flag", "uint64_body_uin_care_flag", "bytes_recommend_info", "uint64_total_video", "uint64_total_fans", "uint64_total_care" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY, Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L) }, cmd0x940$Profile.class);
  public final PBBytesField bytes_nick_name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_smart_name = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * An unsigned 32-bit value held in a Java int, so anything from 2^31 upward reads back negative.
   */
  public final PBUInt32Field uint32_gender = PBField.initUInt32(0);
  public final PBBytesField bytes_nick_info = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_cover_story = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * Like the other uint64 fields it lives in a Java long, so values of 2^63 or more read back
   * negative.
   */
  public final PBUInt64Field uint64_fan_time = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_care_flag = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_body_uin_care_flag = PBField.initUInt64(0L);
  public final PBBytesField bytes_recommend_info = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt64Field uint64_total_video = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_total_fans = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_total_care = PBField.initUInt64(0L);
}
