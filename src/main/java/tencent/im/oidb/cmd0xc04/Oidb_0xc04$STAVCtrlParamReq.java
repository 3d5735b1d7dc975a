/*
 * Protobuf request for control parameters: an app id, a 64-bit platform value and the locally held
 * version number.
 */
package tencent.im.oidb.cmd0xc04;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class Oidb_0xc04$STAVCtrlParamReq
  extends MessageMicro<Oidb_0xc04$STAVCtrlParamReq>
{
  /**
   * Tags 8, 16, 24: fields 1 to 3, all varints; uint32_local_ver is 0 unless the caller sets it.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24 }, new String[] { "uint32_appid", "uint64_platform", "uint32_local_ver" }, new Object[] { Integer.valueOf(0), Long.valueOf(0L), Integer.valueOf(0) }, Oidb_0xc04$STAVCtrlParamReq.class);
  public final PBUInt32Field uint32_appid = PBField.initUInt32(0);
  public final PBUInt64Field uint64_platform = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_local_ver = PBField.initUInt32(0);
}
