/*
 * Protobuf response holding a repeated list of oidb_0x9dd$OneUinProfileCoverStoryInfo messages,
 * serialized by MessageMicro.
 */
package tencent.im.oidb.cmd0x9dd;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class oidb_0x9dd$RspBody
  extends MessageMicro<oidb_0x9dd$RspBody>
{
  /**
   * Uses key 82, length-delimited field 10, the same number as the request's list. Null is the
   * default for a repeated field.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 82 }, new String[] { "rpt_msg_one_uin_profile_cover_story_info" }, new Object[] { null }, oidb_0x9dd$RspBody.class);
  public final PBRepeatMessageField<oidb_0x9dd$OneUinProfileCoverStoryInfo> rpt_msg_one_uin_profile_cover_story_info = PBField.initRepeatMessage(oidb_0x9dd$OneUinProfileCoverStoryInfo.class);
}
