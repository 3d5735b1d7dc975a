/*
 * Pairs a vid with its cover URL, both as raw bytes, for the video list in cmd0xa7e$UndecideInfo.
 */
package tencent.im.oidb.cmd0xa7e;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;

public final class cmd0xa7e$VideoInfo
  extends MessageMicro<cmd0xa7e$VideoInfo>
{
  /**
   * Field 2 is named bytes_cover_url here, unlike bytes_video_cover_url in cmd0xa7c and cmd0xac1,
   * though its tag 18 is the same.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "bytes_vid", "bytes_cover_url" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, cmd0xa7e$VideoInfo.class);
  public final PBBytesField bytes_vid = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_cover_url = PBField.initBytes(ByteStringMicro.EMPTY);
}
