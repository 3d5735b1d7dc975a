/*
 * Response body echoing country and telephone and returning a key type, key bytes and guid.
 */
package tencent.im.oidb.cmd0x87c;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/** A checked code gives a key with which the number's password may be set. */
public final class Oidb_0x87c$RspBody
  extends MessageMicro<Oidb_0x87c$RspBody>
{
  /**
   * uint32_key_type is the only varint, tag 24 (field 3); bytes_key is field 4 (34) and guid field
   * 5 (42). Oidb_0x6d5$ReqBody carries the same two key fields at numbers 2 and 3.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 34, 42 }, new String[] { "str_country", "str_telephone", "uint32_key_type", "bytes_key", "bytes_guid" }, new Object[] { "", "", Integer.valueOf(0), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, Oidb_0x87c$RspBody.class);
  public final PBStringField str_country = PBField.initString("");
  public final PBStringField str_telephone = PBField.initString("");
  public final PBUInt32Field uint32_key_type = PBField.initUInt32(0);
  public final PBBytesField bytes_key = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_guid = PBField.initBytes(ByteStringMicro.EMPTY);
}
