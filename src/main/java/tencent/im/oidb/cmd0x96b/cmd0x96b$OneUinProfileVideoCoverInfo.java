/*
 * Cover entry of the cmd0x96b response. Its first four fields repeat ReqOneUin's key fields with
 * the same numbers, so a reply can be matched to the account asked for. After them come a 32-bit
 * timestamp, a static picture url as bytes and a nested VideoCoverInfo.
 */
package tencent.im.oidb.cmd0x96b;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * An account's cover: a static picture, or a video with its head picture.
 */
public final class cmd0x96b$OneUinProfileVideoCoverInfo
  extends MessageMicro<cmd0x96b$OneUinProfileVideoCoverInfo>
{
  /**
   * Tag 40 is 5 << 3 | 0 for uint32_timestamp, 50 is 6 << 3 | 2 for bytes_static_url, and 58 is 7
   * << 3 | 2 for the nested message.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 40, 50, 58 }, new String[] { "uint64_account_type", "uint64_uin", "uint64_vip", "str_mobile", "uint32_timestamp", "bytes_static_url", "rpt_msg_video_cover_info" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), "", Integer.valueOf(0), ByteStringMicro.EMPTY, null }, cmd0x96b$OneUinProfileVideoCoverInfo.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_vip = PBField.initUInt64(0L);
  public final PBStringField str_mobile = PBField.initString("");
  public final PBUInt32Field uint32_timestamp = PBField.initUInt32(0);
  public final PBBytesField bytes_static_url = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * Despite its rpt_ prefix, this is one nested message, not a list.
   */
  public cmd0x96b$VideoCoverInfo rpt_msg_video_cover_info = new cmd0x96b$VideoCoverInfo();
}
