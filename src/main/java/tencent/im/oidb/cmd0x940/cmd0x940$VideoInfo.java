/*
 * Wire message grouping a repeated list of cmd0x940$VideoItem with a uint64 count and cookie
 * bytes; cmd0x940$FansItem nests it as msg_video_info.
 */
package tencent.im.oidb.cmd0x940;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * Videos of one account, with their count and a cookie for the rest.
 */
public final class cmd0x940$VideoInfo
  extends MessageMicro<cmd0x940$VideoInfo>
{
  /**
   * 10 is field 1 length-delimited (the list), 16 is field 2 varint (the count), and 26 is field 3
   * length-delimited (the cookie). The list alone has a null default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 26 }, new String[] { "rpt_video_list", "uint64_video_count", "bytes_cookie" }, new Object[] { null, Long.valueOf(0L), ByteStringMicro.EMPTY }, cmd0x940$VideoInfo.class);
  public final PBRepeatMessageField<cmd0x940$VideoItem> rpt_video_list = PBField.initRepeatMessage(cmd0x940$VideoItem.class);
  public final PBUInt64Field uint64_video_count = PBField.initUInt64(0L);
  public final PBBytesField bytes_cookie = PBField.initBytes(ByteStringMicro.EMPTY);
}
