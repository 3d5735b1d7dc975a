/*
 * Request body of four fields: country, telephone, the SMS code as a string, and guid.
 */
package tencent.im.oidb.cmd0x87c;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;

/** Hands in the SMS code received for a phone number. */
public final class Oidb_0x87c$ReqBody
  extends MessageMicro<Oidb_0x87c$ReqBody>
{
  /**
   * All four fields are length-delimited strings or bytes (tags 10, 18, 26, 34); str_sms_code is
   * text, so leading zeros in a code are kept.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 26, 34 }, new String[] { "str_country", "str_telephone", "str_sms_code", "bytes_guid" }, new Object[] { "", "", "", ByteStringMicro.EMPTY }, Oidb_0x87c$ReqBody.class);
  public final PBStringField str_country = PBField.initString("");
  public final PBStringField str_telephone = PBField.initString("");
  public final PBStringField str_sms_code = PBField.initString("");
  public final PBBytesField bytes_guid = PBField.initBytes(ByteStringMicro.EMPTY);
}
