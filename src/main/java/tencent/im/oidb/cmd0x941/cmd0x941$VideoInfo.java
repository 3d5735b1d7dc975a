/*
 * Wire message holding only a repeated list of cmd0x941$VideoItem, with no count or cookie beside
 * it.
 */
package tencent.im.oidb.cmd0x941;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

/**
 * A list of videos.
 */
public final class cmd0x941$VideoInfo
  extends MessageMicro<cmd0x941$VideoInfo>
{
  /**
   * 10 = 1×8+2 is the single length-delimited field; null is the list's default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "rpt_video_list" }, new Object[] { null }, cmd0x941$VideoInfo.class);
  public final PBRepeatMessageField<cmd0x941$VideoItem> rpt_video_list = PBField.initRepeatMessage(cmd0x941$VideoItem.class);
}
