/*
 * One video file of a cover: its url as raw bytes (field 1, tag 10) and its size as an unsigned
 * 32-bit varint (field 2, tag 16), both empty or 0 by default.
 */
package tencent.im.oidb.cmd0x96b;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/**
 * One video file of the cover.
 */
public final class cmd0x96b$VideoHeadInfo
  extends MessageMicro<cmd0x96b$VideoHeadInfo>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16 }, new String[] { "bytes_video_url", "uint32_video_size" }, new Object[] { ByteStringMicro.EMPTY, Integer.valueOf(0) }, cmd0x96b$VideoHeadInfo.class);
  public final PBBytesField bytes_video_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field uint32_video_size = PBField.initUInt32(0);
}
