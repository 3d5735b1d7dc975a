/*
 * Builds an add-friend request: the asker's uin, a list of OneAddFriendInfo entries and two 32-bit
 * source ids.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xa7d$ReqBody
  extends MessageMicro<cmd0xa7d$ReqBody>
{
  /**
   * Field 2 (tag 18) is the nested list with a null default; fields 3 and 4 (tags 24, 32) are
   * varints whose Integer defaults match their 32-bit types.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24, 32 }, new String[] { "uint64_uin", "rpt_msg_add_friend_info", "uint32_source_id", "uint32_sub_source_id" }, new Object[] { Long.valueOf(0L), null, Integer.valueOf(0), Integer.valueOf(0) }, cmd0xa7d$ReqBody.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBRepeatMessageField<cmd0xa7d$OneAddFriendInfo> rpt_msg_add_friend_info = PBField.initRepeatMessage(cmd0xa7d$OneAddFriendInfo.class);
  /**
   * Both source ids stay 0 unless set.
   */
  public final PBUInt32Field uint32_source_id = PBField.initUInt32(0);
  public final PBUInt32Field uint32_sub_source_id = PBField.initUInt32(0);
}
