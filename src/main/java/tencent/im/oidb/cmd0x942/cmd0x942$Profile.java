/*
 * Profile message shared by RspBody and FansItem. Its 22 fields are numbered 1 to 22 without gaps
 * and are mostly raw byte strings, plus counters and flags. Byte fields keep their raw layout, so
 * readers must parse the fixed-width ones (birthday, full age and the address fields) themselves.
 */
package tencent.im.oidb.cmd0x942;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * The profile; birthday is 6 bytes (year in bytes 2-3), full age 2 bytes (type, age), addresses 12 bytes (country, province, city).
 */
public final class cmd0x942$Profile
  extends MessageMicro<cmd0x942$Profile>
{
  /**
   * Each tag is field << 3 | wire type: 24 is 3 << 3 | 0 for uint32_gender, 104 is 13 << 3 | 0 for
   * uint64_care_flag, and 178 is 22 << 3 | 2 for bytes_vip_total_fans. Adding a field means adding
   * one entry to each of the three arrays at the same index.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 34, 42, 50, 58, 66, 74, 82, 90, 98, 104, 114, 122, 128, 136, 144, 152, 160, 168, 178 }, new String[] { "bytes_nick_name", "bytes_smart_name", "uint32_gender", "bytes_nick_info", "bytes_addr", "bytes_company", "bytes_icon_url", "bytes_birthday", "bytes_full_age", "bytes_friend_source", "bytes_cover_story", "bytes_school", "uint64_care_flag", "bytes_location_addr", "bytes_hometwon_addr", "uint64_career", "uint64_constellation", "uint64_total_video", "uint64_total_fans", "uint64_total_care", "uint64_total_share_group", "bytes_vip_total_fans" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0), Integer.valueOf(0), Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY }, cmd0x942$Profile.class);
  public final PBBytesField bytes_nick_name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_smart_name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field uint32_gender = PBField.initUInt32(0);
  public final PBBytesField bytes_nick_info = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_addr = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_company = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_icon_url = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * An unset byte field holds the empty byte string, so check its size before indexing into the
   * fixed-width layout.
   */
  public final PBBytesField bytes_birthday = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_full_age = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_friend_source = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_cover_story = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_school = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * uint64_care_flag is an unsigned 64-bit varint at field 13, placed between the school and
   * address byte fields rather than with the counters. Its default is 0.
   */
  public final PBUInt64Field uint64_care_flag = PBField.initUInt64(0L);
  public final PBBytesField bytes_location_addr = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_hometwon_addr = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * uint64_career and uint64_constellation are PBUInt32Field at tags 128 and 136, with Integer
   * defaults, despite their uint64 prefix. Widening either one means changing both the field type
   * and its default entry.
   */
  public final PBUInt32Field uint64_career = PBField.initUInt32(0);
  public final PBUInt32Field uint64_constellation = PBField.initUInt32(0);
  public final PBUInt64Field uint64_total_video = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_total_fans = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_total_care = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_total_share_group = PBField.initUInt64(0L);
  /**
   * bytes_vip_total_fans is a byte string, unlike the numeric uint64_total_fans above it.
   */
  public final PBBytesField bytes_vip_total_fans = PBField.initBytes(ByteStringMicro.EMPTY);
}
