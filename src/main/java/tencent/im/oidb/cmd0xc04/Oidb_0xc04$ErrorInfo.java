/*
 * Protobuf error record pairing an unsigned 32-bit code with an error message kept as raw bytes.
 */
package tencent.im.oidb.cmd0xc04;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class Oidb_0xc04$ErrorInfo
  extends MessageMicro<Oidb_0xc04$ErrorInfo>
{
  /**
   * Tag 8 is field 1 varint; tag 18 is field 2 length-delimited, defaulting to empty bytes, which
   * readers must decode with a charset of their choice.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "uint32_retcode", "bytes_err_msg" }, new Object[] { Integer.valueOf(0), ByteStringMicro.EMPTY }, Oidb_0xc04$ErrorInfo.class);
  public final PBUInt32Field uint32_retcode = PBField.initUInt32(0);
  public final PBBytesField bytes_err_msg = PBField.initBytes(ByteStringMicro.EMPTY);
}
