/*
 * Response body echoing country and telephone, adding a resend interval and a guid.
 */
package tencent.im.oidb.cmd0x87a;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/** The number the code was sent to and the seconds before another may be asked. */
public final class Oidb_0x87a$RspBody
  extends MessageMicro<Oidb_0x87a$RspBody>
{
  /**
   * uint32_resend_interval is the only varint, tag 24 = 3 << 3 | 0; guid sits at field 4 (tag 34),
   * one number later than in the request, so request bytes cannot be read back as a response.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 34 }, new String[] { "str_country", "str_telephone", "uint32_resend_interval", "bytes_guid" }, new Object[] { "", "", Integer.valueOf(0), ByteStringMicro.EMPTY }, Oidb_0x87a$RspBody.class);
  public final PBStringField str_country = PBField.initString("");
  public final PBStringField str_telephone = PBField.initString("");
  public final PBUInt32Field uint32_resend_interval = PBField.initUInt32(0);
  public final PBBytesField bytes_guid = PBField.initBytes(ByteStringMicro.EMPTY);
}
