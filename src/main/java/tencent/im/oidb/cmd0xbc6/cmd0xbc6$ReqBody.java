/*
 * Nests three messages as fields 1 to 3: RegisterInfo, SecurityInfo and a UserInfo.
 */
package tencent.im.oidb.cmd0xbc6;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;

/** A registration (OidbSvc.0xbc6_0). */
public final class cmd0xbc6$ReqBody
  extends MessageMicro<cmd0xbc6$ReqBody>
{
  /**
   * All three tags are length-delimited (10, 18, 26) with null defaults; each field is a final
   * instance built with the object, so it is never null.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 26 }, new String[] { "register_info", "security_info", "user_info" }, new Object[] { null, null, null }, cmd0xbc6$ReqBody.class);
  public final cmd0xbc6$RegisterInfo register_info = new cmd0xbc6$RegisterInfo();
  public final cmd0xbc6$SecurityInfo security_info = new cmd0xbc6$SecurityInfo();
  public final cmd0xbc6$UserInfo user_info = new cmd0xbc6$UserInfo();
}
