/*
 * Returns an overall 64-bit error code beside a per-friend list of FriendInfo, each with its own
 * code and message.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xa7f$RspBody
  extends MessageMicro<cmd0xa7f$RspBody>
{
  /**
   * Tag 8 is the varint code as field 1; tag 18 is the nested list as field 2.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "uint64_error_code", "rpt_frd_info" }, new Object[] { Long.valueOf(0L), null }, cmd0xa7f$RspBody.class);
  public final PBUInt64Field uint64_error_code = PBField.initUInt64(0L);
  public final PBRepeatMessageField<cmd0xa7f$FriendInfo> rpt_frd_info = PBField.initRepeatMessage(cmd0xa7f$FriendInfo.class);
}
