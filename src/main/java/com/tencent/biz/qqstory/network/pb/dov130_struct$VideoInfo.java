/*
 * Fifteen-field video record nested in ThemeInfo, CardItem and RspGetVideoList. It holds a
 * byte-string vid, URLs, doodle_text and label; 64-bit uid, create_time, video_duration and
 * view_count; and 32-bit size, counter and flag fields.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class dov130_struct$VideoInfo
  extends MessageMicro<dov130_struct$VideoInfo>
{
  /**
   * Tags follow number*8 plus the wire type across fields 1 to 15. vid is 10 = 1*8+2, create_time
   * is 40 = 5*8+0, doodle_text is 106 = 13*8+2, and is_picture is 120 = 15*8+0. The four 64-bit
   * fields (uid, create_time, video_duration, view_count) take Long defaults, and the others take
   * Integer 0 or EMPTY. Each boxed default must match its field's init call below, or the map and
   * the field disagree.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 26, 34, 40, 48, 56, 64, 72, 80, 88, 96, 106, 114, 120 }, new String[] { "vid", "uid", "video_url", "cover_url", "create_time", "video_duration", "video_width", "video_height", "like_count", "comment_count", "has_like", "view_count", "doodle_text", "label", "is_picture" }, new Object[] { ByteStringMicro.EMPTY, Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Long.valueOf(0L), Long.valueOf(0L), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0) }, dov130_struct$VideoInfo.class);
  public final PBBytesField vid = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt64Field uid = PBField.initUInt64(0L);
  public final PBBytesField video_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField cover_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt64Field create_time = PBField.initUInt64(0L);
  public final PBUInt64Field video_duration = PBField.initUInt64(0L);
  public final PBUInt32Field video_width = PBField.initUInt32(0);
  public final PBUInt32Field video_height = PBField.initUInt32(0);
  public final PBUInt32Field like_count = PBField.initUInt32(0);
  public final PBUInt32Field comment_count = PBField.initUInt32(0);
  public final PBUInt32Field has_like = PBField.initUInt32(0);
  public final PBUInt64Field view_count = PBField.initUInt64(0L);
  public final PBBytesField doodle_text = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField label = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field is_picture = PBField.initUInt32(0);
}
