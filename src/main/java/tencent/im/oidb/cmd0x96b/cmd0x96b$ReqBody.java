/*
 * Request of the cmd0x96b group: a repeated ReqOneUin list at field 1 (tag 10), with each entry
 * keying one account.
 */
package tencent.im.oidb.cmd0x96b;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

/**
 * The video covers of these accounts.
 */
public final class cmd0x96b$ReqBody
  extends MessageMicro<cmd0x96b$ReqBody>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "rpt_msg_one_uin" }, new Object[] { null }, cmd0x96b$ReqBody.class);
  public final PBRepeatMessageField<cmd0x96b$ReqOneUin> rpt_msg_one_uin = PBField.initRepeatMessage(cmd0x96b$ReqOneUin.class);
}
