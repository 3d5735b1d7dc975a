/*
 * Pairs a vid with its cover URL, both as raw bytes, for the video list of cmd0xac1$FrdInfo.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;

public final class cmd0xac1$VideoInfo
  extends MessageMicro<cmd0xac1$VideoInfo>
{
  /**
   * Tags 10 and 18 are fields 1 and 2, both length-delimited.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "bytes_vid", "bytes_video_cover_url" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, cmd0xac1$VideoInfo.class);
  public final PBBytesField bytes_vid = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_video_cover_url = PBField.initBytes(ByteStringMicro.EMPTY);
}
