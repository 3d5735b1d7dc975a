/*
 * Protobuf answer with a return code, control parameters as raw bytes and an update version
 * number.
 */
package tencent.im.oidb.cmd0xc04;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class Oidb_0xc04$STAVCtrlParamRsp
  extends MessageMicro<Oidb_0xc04$STAVCtrlParamRsp>
{
  /**
   * Tag 8 is field 1 varint, 18 is field 2 length-delimited, 24 is field 3 varint;
   * bytes_ctrl_param stays unparsed here.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24 }, new String[] { "uint32_retcode", "bytes_ctrl_param", "uint32_update_ver" }, new Object[] { Integer.valueOf(0), ByteStringMicro.EMPTY, Integer.valueOf(0) }, Oidb_0xc04$STAVCtrlParamRsp.class);
  public final PBUInt32Field uint32_retcode = PBField.initUInt32(0);
  public final PBBytesField bytes_ctrl_param = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field uint32_update_ver = PBField.initUInt32(0);
}
