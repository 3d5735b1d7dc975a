/*
 * Describes one entry in the cmd0xa7e reply: a uin, four byte-string texts (nick, remark, wording,
 * story cover) and a list of this package's cmd0xa7e$VideoInfo messages.
 */
package tencent.im.oidb.cmd0xa7e;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xa7e$UndecideInfo
  extends MessageMicro<cmd0xa7e$UndecideInfo>
{
  /**
   * Six parallel entries: tag 8 is the only varint, and tags 18 to 50 step by 8 because each is
   * the next field number as length-delimited, e.g. 50 = 6<<3|2.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 34, 42, 50 }, new String[] { "uint64_uin", "bytes_nick", "bytes_remark", "bytes_comm_wording", "bytes_story_cover", "rpt_msg_video_info" }, new Object[] { Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, null }, cmd0xa7e$UndecideInfo.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBBytesField bytes_nick = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_remark = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_comm_wording = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * Holds one cover for the entry as bytes, apart from the per-video cover URL inside each
   * VideoInfo.
   */
  public final PBBytesField bytes_story_cover = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBRepeatMessageField<cmd0xa7e$VideoInfo> rpt_msg_video_info = PBField.initRepeatMessage(cmd0xa7e$VideoInfo.class);
}
