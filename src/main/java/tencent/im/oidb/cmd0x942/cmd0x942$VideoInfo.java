/*
 * Video list message holding a repeated VideoItem list and a separate count. Nothing ties the two
 * together, so the count need not equal the list's size.
 */
package tencent.im.oidb.cmd0x942;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * The account's first videos.
 */
public final class cmd0x942$VideoInfo
  extends MessageMicro<cmd0x942$VideoInfo>
{
  /**
   * Tag 10 is field 1 with wire type 2, and tag 16 is field 2, a varint.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16 }, new String[] { "rpt_video_list", "uint64_video_count" }, new Object[] { null, Long.valueOf(0L) }, cmd0x942$VideoInfo.class);
  public final PBRepeatMessageField<cmd0x942$VideoItem> rpt_video_list = PBField.initRepeatMessage(cmd0x942$VideoItem.class);
  public final PBUInt64Field uint64_video_count = PBField.initUInt64(0L);
}
