/*
 * Theme record with an unsigned 32-bit theme_id, a byte-string theme_name, and a repeated list of
 * dov130_struct VideoInfo messages.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class dov130_concentrate$ThemeInfo
  extends MessageMicro<dov130_concentrate$ThemeInfo>
{
  /**
   * theme_video_list is field 3 on tag 26 and, as a message list, defaults to null. theme_id uses
   * varint tag 8, and theme_name uses length-delimited tag 18.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26 }, new String[] { "theme_id", "theme_name", "theme_video_list" }, new Object[] { Integer.valueOf(0), ByteStringMicro.EMPTY, null }, dov130_concentrate$ThemeInfo.class);
  public final PBUInt32Field theme_id = PBField.initUInt32(0);
  public final PBBytesField theme_name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBRepeatMessageField<dov130_struct$VideoInfo> theme_video_list = PBField.initRepeatMessage(dov130_struct$VideoInfo.class);
}
