/*
 * Video-list page with err_info, unsigned 32-bit total and is_end, a byte-string cookie, and a
 * repeated list of dov130_struct VideoInfo.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class dov130_homepage$RspGetVideoList
  extends MessageMicro<dov130_homepage$RspGetVideoList>
{
  /**
   * Fields run 1 to 5. Tags 10, 26 and 42 are length-delimited (err_info, cookie, video_list), and
   * 16 and 32 are varints (total, is_end). cookie is field 3 here but field 1 in ReqGetVideoList.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 26, 32, 42 }, new String[] { "err_info", "total", "cookie", "is_end", "video_list" }, new Object[] { null, Integer.valueOf(0), ByteStringMicro.EMPTY, Integer.valueOf(0), null }, dov130_homepage$RspGetVideoList.class);
  public dov130_struct$ErrorInfo err_info = new dov130_struct$ErrorInfo();
  public final PBUInt32Field total = PBField.initUInt32(0);
  public final PBBytesField cookie = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field is_end = PBField.initUInt32(0);
  public final PBRepeatMessageField<dov130_struct$VideoInfo> video_list = PBField.initRepeatMessage(dov130_struct$VideoInfo.class);
}
