/*
 * Video part of a cover entry: an expiration and a timestamp as unsigned 32-bit varints, a head
 * picture url as bytes, and a repeated list of VideoHeadInfo files.
 */
package tencent.im.oidb.cmd0x96b;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/**
 * The video cover.
 */
public final class cmd0x96b$VideoCoverInfo
  extends MessageMicro<cmd0x96b$VideoCoverInfo>
{
  /**
   * Tags 8 and 24 are the varint fields 1 and 3; 18 and 34 are the length-delimited fields 2 and
   * 4, the last one being the list.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24, 34 }, new String[] { "uint32_expiration", "bytes_photohead_url", "uint32_timestamp", "rpt_msg_video_head_info" }, new Object[] { Integer.valueOf(0), ByteStringMicro.EMPTY, Integer.valueOf(0), null }, cmd0x96b$VideoCoverInfo.class);
  public final PBUInt32Field uint32_expiration = PBField.initUInt32(0);
  public final PBBytesField bytes_photohead_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field uint32_timestamp = PBField.initUInt32(0);
  public final PBRepeatMessageField<cmd0x96b$VideoHeadInfo> rpt_msg_video_head_info = PBField.initRepeatMessage(cmd0x96b$VideoHeadInfo.class);
}
