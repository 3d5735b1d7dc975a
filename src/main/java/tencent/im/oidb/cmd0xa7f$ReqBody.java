/*
 * Sends only a list of ReqFriendInfo messages, one per friend, nested as field 1 (tag 10).
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class cmd0xa7f$ReqBody
  extends MessageMicro<cmd0xa7f$ReqBody>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "rpt_frd_info" }, new Object[] { null }, cmd0xa7f$ReqBody.class);
  /**
   * The request lists ReqFriendInfo elements, while the reply answers with FriendInfo elements.
   */
  public final PBRepeatMessageField<cmd0xa7f$ReqFriendInfo> rpt_frd_info = PBField.initRepeatMessage(cmd0xa7f$ReqFriendInfo.class);
}
