/*
 * Protobuf record for one video in a card: a byte-string vid, the uploader's 64-bit uid, two
 * byte-string URLs and a 64-bit create_time.
 */
package tencent.im.oidb.cmd0xbff;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xbff$VideoInfo
  extends MessageMicro<cmd0xbff$VideoInfo>
{
  /**
   * Here vid is field 1 (tag 10, length-delimited) and uid is field 2 (tag 16, varint), the
   * reverse of cmd0xbff$UserInfo, where uid is field 1; 26 and 34 are fields 3 and 4, 40 is field
   * 5.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 26, 34, 40 }, new String[] { "vid", "uid", "video_url", "cover_url", "create_time" }, new Object[] { ByteStringMicro.EMPTY, Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Long.valueOf(0L) }, cmd0xbff$VideoInfo.class);
  public final PBBytesField vid = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt64Field uid = PBField.initUInt64(0L);
  public final PBBytesField video_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField cover_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt64Field create_time = PBField.initUInt64(0L);
}
