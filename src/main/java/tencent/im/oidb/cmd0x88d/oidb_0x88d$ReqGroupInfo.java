/*
 * One entry of the request list: a group code and a nested oidb_0x88d$GroupInfo.
 */
package tencent.im.oidb.cmd0x88d;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** One group asked for, with the details wanted. */
public final class oidb_0x88d$ReqGroupInfo
  extends MessageMicro<oidb_0x88d$ReqGroupInfo>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "uint64_group_code", "stgroupinfo" }, new Object[] { Long.valueOf(0L), null }, oidb_0x88d$ReqGroupInfo.class);
  public final PBUInt64Field uint64_group_code = PBField.initUInt64(0L);
  /**
   * Created eagerly and final, so it is never null and is filled in place. Tag 18 in the map is
   * its field 2 as an embedded message.
   */
  public final oidb_0x88d$GroupInfo stgroupinfo = new oidb_0x88d$GroupInfo();
}
