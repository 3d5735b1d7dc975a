/*
 * Protobuf message holding one text field, str_nickname, which defaults to the empty string until
 * it is set or parsed.
 */
package tencent.im.oidb.cmd0xbc6;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;

/** The new account's nick name. */
public final class cmd0xbc6$UserInfo
  extends MessageMicro<cmd0xbc6$UserInfo>
{
  /**
   * Tag 10 is (1<<3)|2: field 1, length-delimited.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "str_nickname" }, new Object[] { "" }, cmd0xbc6$UserInfo.class);
  public final PBStringField str_nickname = PBField.initString("");
}
