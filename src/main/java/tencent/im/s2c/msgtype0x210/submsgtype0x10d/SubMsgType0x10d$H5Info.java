/*
 * Protobuf message holding one bytes field; tag 10 encodes field number 1 with length-delimited
 * wire type (1 << 3 | 2), and the empty byte string is its default.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x10d;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;

public final class SubMsgType0x10d$H5Info
  extends MessageMicro
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "bytes_h5_url" }, new Object[] { ByteStringMicro.EMPTY }, SubMsgType0x10d$H5Info.class);
  public final PBBytesField bytes_h5_url = PBField.initBytes(ByteStringMicro.EMPTY);
}
