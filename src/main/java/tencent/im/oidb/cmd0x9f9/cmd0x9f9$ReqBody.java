/*
 * Protobuf request of a uint64, a uint32 and a bytes_cookies value. cmd0x9f9$RspBody also carries
 * a bytes_cookies field, but as field 2.
 */
package tencent.im.oidb.cmd0x9f9;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0x9f9$ReqBody
  extends MessageMicro<cmd0x9f9$ReqBody>
{
  /**
   * Key 26 is 3 × 8 + 2, which puts bytes_cookies at length-delimited field 3. Keys 8 and 16 are
   * varint fields 1 and 2.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26 }, new String[] { "uint64_req_uin", "uint32_req_num", "bytes_cookies" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0), ByteStringMicro.EMPTY }, cmd0x9f9$ReqBody.class);
  public final PBUInt64Field uint64_req_uin = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_req_num = PBField.initUInt32(0);
  public final PBBytesField bytes_cookies = PBField.initBytes(ByteStringMicro.EMPTY);
}
