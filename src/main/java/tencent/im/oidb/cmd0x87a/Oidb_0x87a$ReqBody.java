/*
 * Request body of country and telephone strings and an opaque guid byte field.
 */
package tencent.im.oidb.cmd0x87a;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;

/** Asks for an SMS verification code for a phone number. */
public final class Oidb_0x87a$ReqBody
  extends MessageMicro<Oidb_0x87a$ReqBody>
{
  /**
   * All three fields are length-delimited: tags 10, 18 and 26 are fields 1 to 3 with wire type 2.
   * The response puts guid at field 4, not 3.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 26 }, new String[] { "str_country", "str_telephone", "bytes_guid" }, new Object[] { "", "", ByteStringMicro.EMPTY }, Oidb_0x87a$ReqBody.class);
  public final PBStringField str_country = PBField.initString("");
  public final PBStringField str_telephone = PBField.initString("");
  public final PBBytesField bytes_guid = PBField.initBytes(ByteStringMicro.EMPTY);
}
