/*
 * Request body of six fields; country, telephone, guid, key_type and key repeat the names and
 * types used in the 0x87a and 0x87c bodies.
 */
package tencent.im.oidb.cmd0x6d5;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/** Sets a password (its hash); a reset adds the key given for a checked SMS code. */
public final class Oidb_0x6d5$ReqBody
  extends MessageMicro<Oidb_0x6d5$ReqBody>
{
  /**
   * Only uint32_key_type is a varint (tag 16, field 2); the rest are length-delimited.
   * Oidb_0x87c$RspBody puts key_type at field 3, so copy values field by field, never as raw
   * encoded bytes.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 26, 34, 42, 50 }, new String[] { "bytes_passwd_hash", "uint32_key_type", "bytes_key", "bytes_guid", "str_country", "str_telephone" }, new Object[] { ByteStringMicro.EMPTY, Integer.valueOf(0), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, "", "" }, Oidb_0x6d5$ReqBody.class);
  public final PBBytesField bytes_passwd_hash = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field uint32_key_type = PBField.initUInt32(0);
  public final PBBytesField bytes_key = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_guid = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBStringField str_country = PBField.initString("");
  public final PBStringField str_telephone = PBField.initString("");
}
