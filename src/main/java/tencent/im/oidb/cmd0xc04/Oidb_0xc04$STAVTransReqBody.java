/*
 * Protobuf body pairing an opaque request payload with a nested Oidb_0xc04$SdkData.
 */
package tencent.im.oidb.cmd0xc04;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;

public final class Oidb_0xc04$STAVTransReqBody
  extends MessageMicro<Oidb_0xc04$STAVTransReqBody>
{
  /**
   * Tags 10 and 18: fields 1 and 2, both length-delimited, one raw bytes, the other a message.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "bytes_trans_reqbody", "msg_sdk_data" }, new Object[] { ByteStringMicro.EMPTY, null }, Oidb_0xc04$STAVTransReqBody.class);
  public final PBBytesField bytes_trans_reqbody = PBField.initBytes(ByteStringMicro.EMPTY);
  public Oidb_0xc04$SdkData msg_sdk_data = new Oidb_0xc04$SdkData();
}
