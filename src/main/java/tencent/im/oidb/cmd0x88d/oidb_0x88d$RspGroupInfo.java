/*
 * One response entry: the group code, a numeric result and a nested oidb_0x88d$GroupInfo.
 */
package tencent.im.oidb.cmd0x88d;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** One group's answer: result 0 with its details, else none. */
public final class oidb_0x88d$RspGroupInfo
  extends MessageMicro<oidb_0x88d$RspGroupInfo>
{
  /**
   * uint64_group_code is field 1 here as in oidb_0x88d$ReqGroupInfo, so each entry can be matched
   * to a requested group by its code.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26 }, new String[] { "uint64_group_code", "uint32_result", "stgroupinfo" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0), null }, oidb_0x88d$RspGroupInfo.class);
  public final PBUInt64Field uint64_group_code = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_result = PBField.initUInt32(0);
  public final oidb_0x88d$GroupInfo stgroupinfo = new oidb_0x88d$GroupInfo();
}
