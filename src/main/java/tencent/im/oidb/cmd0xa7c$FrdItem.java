/*
 * Describes one friend entry in the cmd0xa7c reply: a uin, nick, wording and remark as byte
 * strings, and a list of cmd0xa7c$VideoInfo messages.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xa7c$FrdItem
  extends MessageMicro<cmd0xa7c$FrdItem>
{
  /**
   * Tags run 8, 18, 26, 34, 42: field 1 is a varint and fields 2 to 5 are length-delimited, with
   * 42 = 5<<3|2 for the nested video list.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 34, 42 }, new String[] { "uint64_uin", "bytes_nick", "bytes_wording", "bytes_remark", "rpt_msg_video_info" }, new Object[] { Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, null }, cmd0xa7c$FrdItem.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBBytesField bytes_nick = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_wording = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_remark = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * Each element is a cmd0xa7c$VideoInfo from this package, holding a vid and a cover URL.
   */
  public final PBRepeatMessageField<cmd0xa7c$VideoInfo> rpt_msg_video_info = PBField.initRepeatMessage(cmd0xa7c$VideoInfo.class);
}
