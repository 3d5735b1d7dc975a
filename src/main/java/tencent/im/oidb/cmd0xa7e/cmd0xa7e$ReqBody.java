/*
 * Builds the request from a 32-bit requested number and a cookie byte string, a field the reply
 * also carries.
 */
package tencent.im.oidb.cmd0xa7e;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class cmd0xa7e$ReqBody
  extends MessageMicro<cmd0xa7e$ReqBody>
{
  /**
   * Tag 8 is field 1 as a varint and tag 18 is field 2 as length-delimited.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "uint32_req_num", "bytes_cookies" }, new Object[] { Integer.valueOf(0), ByteStringMicro.EMPTY }, cmd0xa7e$ReqBody.class);
  public final PBUInt32Field uint32_req_num = PBField.initUInt32(0);
  public final PBBytesField bytes_cookies = PBField.initBytes(ByteStringMicro.EMPTY);
}
