/*
 * Builds the request from the asker's uin and a nested LoginSig.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xac1$ReqBody
  extends MessageMicro<cmd0xac1$ReqBody>
{
  /**
   * Field 2 (tag 18) is a message, hence the null default; the field itself is always a non-null
   * LoginSig built with the object.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "uint64_uin", "msg_login_sig_for_qq" }, new Object[] { Long.valueOf(0L), null }, cmd0xac1$ReqBody.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final cmd0xac1$LoginSig msg_login_sig_for_qq = new cmd0xac1$LoginSig();
}
