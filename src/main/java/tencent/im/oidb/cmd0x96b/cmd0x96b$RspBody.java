/*
 * Response of the cmd0x96b group: a repeated OneUinProfileVideoCoverInfo list at field 1 (tag 10).
 * Each entry repeats its account key, so entries can be matched to requests by key.
 */
package tencent.im.oidb.cmd0x96b;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

/**
 * One cover per account asked for.
 */
public final class cmd0x96b$RspBody
  extends MessageMicro<cmd0x96b$RspBody>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "rpt_msg_one_uin_profile_video_cover_info" }, new Object[] { null }, cmd0x96b$RspBody.class);
  public final PBRepeatMessageField<cmd0x96b$OneUinProfileVideoCoverInfo> rpt_msg_one_uin_profile_video_cover_info = PBField.initRepeatMessage(cmd0x96b$OneUinProfileVideoCoverInfo.class);
}
