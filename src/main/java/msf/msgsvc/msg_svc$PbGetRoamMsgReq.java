/*
 * Request carrying a peer uin (uint64) and a count (uint32), both varints defaulting to zero.
 */
package msf.msgsvc;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class msg_svc$PbGetRoamMsgReq
  extends MessageMicro<msg_svc$PbGetRoamMsgReq>
{
  /**
   * Tags are field number << 3 | wire type: 8 is field 1 and 16 is field 2, both varints.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16 }, new String[] { "peer_uin", "count" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0) }, msg_svc$PbGetRoamMsgReq.class);
  public final PBUInt64Field peer_uin = PBField.initUInt64(0L);
  public final PBUInt32Field count = PBField.initUInt32(0);
}
