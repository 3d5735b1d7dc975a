/*
 * Request body: a group code, a start uin and an identify flag, all varints.
 */
package tencent.im.oidb.cmd0x899;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** Asks for a group's member list (OidbSvc.0x899_0), from a member uin on. */
public final class oidb_0x899$ReqBody
  extends MessageMicro<oidb_0x899$ReqBody>
{
  /**
   * uint64_start_uin is field 2 in both this body and oidb_0x899$RspBody, so a value read from a
   * response can be set on the next request unchanged. Fields 1 and 2 are 64-bit, the flag is
   * 32-bit.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24 }, new String[] { "uint64_group_code", "uint64_start_uin", "uint32_identify_flag" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Integer.valueOf(0) }, oidb_0x899$ReqBody.class);
  public final PBUInt64Field uint64_group_code = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_start_uin = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_identify_flag = PBField.initUInt32(0);
}
