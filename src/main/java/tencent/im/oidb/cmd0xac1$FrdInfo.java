/*
 * Describes one friend in the cmd0xac1 reply: the friend's uin, a nick and a cover story as bytes,
 * and a list of cmd0xac1$VideoInfo.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xac1$FrdInfo
  extends MessageMicro<cmd0xac1$FrdInfo>
{
  /**
   * Tag 8 is the varint uin; tags 18, 26 and 34 are fields 2 to 4, all length-delimited.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 34 }, new String[] { "uint64_frd_uin", "bytes_nick", "bytes_coverstory", "rpt_msg_video_info" }, new Object[] { Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, null }, cmd0xac1$FrdInfo.class);
  public final PBUInt64Field uint64_frd_uin = PBField.initUInt64(0L);
  public final PBBytesField bytes_nick = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_coverstory = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBRepeatMessageField<cmd0xac1$VideoInfo> rpt_msg_video_info = PBField.initRepeatMessage(cmd0xac1$VideoInfo.class);
}
