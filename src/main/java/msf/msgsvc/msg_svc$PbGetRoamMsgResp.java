/*
 * Response holding a result code, the peer uin and a repeated list of msg_comm$Msg messages.
 */
package msf.msgsvc;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class msg_svc$PbGetRoamMsgResp
  extends MessageMicro<msg_svc$PbGetRoamMsgResp>
{
  /**
   * Tag 26 is 3 << 3 | 2, field 3 length-delimited as embedded messages are; the null default
   * stands for the repeated message field, which has no scalar default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26 }, new String[] { "result", "peer_uin", "msg" }, new Object[] { Integer.valueOf(0), Long.valueOf(0L), null }, msg_svc$PbGetRoamMsgResp.class);
  public final PBUInt32Field result = PBField.initUInt32(0);
  public final PBUInt64Field peer_uin = PBField.initUInt64(0L);
  public final PBRepeatMessageField<msf.msgcomm.msg_comm$Msg> msg = PBField.initRepeatMessage(msf.msgcomm.msg_comm$Msg.class);
}
