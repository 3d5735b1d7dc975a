/*
 * Wire message with a video's identifiers, urls, cover, doodle url, label, times, attributes,
 * owner id, ban type, feed id and a nested cmd0x941$Address. cmd0x941$VideoInfo repeats it in its
 * list.
 */
package tencent.im.oidb.cmd0x941;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One story video of a list: urls, times, attributes and where it was shot.
 */
public final class cmd0x941$VideoItem
  extends MessageMicro<cmd0x941$VideoItem>
{
  /**
   * The varints are create_time at 40 (5×8+0), video_total_time at 56 (7×8+0) and ban_type at 80
   * (10×8+0). All other tags end in wire type 2, and address at 98 is field 12 with a null
   * default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 26, 34, 40, 50, 56, 66, 74, 80, 90, 98 }, new String[] { "vid", "video_url", "video_cover", "doodle_url", "create_time", "label", "video_total_time", "video_attr", "owner_union_id", "ban_type", "feed_id", "address" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Long.valueOf(0L), ByteStringMicro.EMPTY, Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0), ByteStringMicro.EMPTY, null }, cmd0x941$VideoItem.class);
  public final PBBytesField vid = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField video_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField video_cover = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField doodle_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt64Field create_time = PBField.initUInt64(0L);
  public final PBBytesField label = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt64Field video_total_time = PBField.initUInt64(0L);
  public final PBBytesField video_attr = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField owner_union_id = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * An unsigned 32-bit value held in a Java int; values from 2^31 up read back negative.
   */
  public final PBUInt32Field ban_type = PBField.initUInt32(0);
  public final PBBytesField feed_id = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * Non-final and preset to an empty cmd0x941$Address, so address.gps.lat reads 0 until set unless
   * the field is reassigned.
   */
  public cmd0x941$Address address = new cmd0x941$Address();
}
