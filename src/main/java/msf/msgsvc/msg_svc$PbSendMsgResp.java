/*
 * Response with a numeric result, an errmsg string, a 32-bit send_time and a 64-bit msg_uid.
 */
package msf.msgsvc;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class msg_svc$PbSendMsgResp
  extends MessageMicro<msg_svc$PbSendMsgResp>
{
  /**
   * errmsg is the only length-delimited field, tag 18 = 2 << 3 | 2; result, send_time and msg_uid
   * are varints at fields 1, 3 and 4.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24, 32 }, new String[] { "result", "errmsg", "send_time", "msg_uid" }, new Object[] { Integer.valueOf(0), "", Integer.valueOf(0), Long.valueOf(0L) }, msg_svc$PbSendMsgResp.class);
  public final PBUInt32Field result = PBField.initUInt32(0);
  public final PBStringField errmsg = PBField.initString("");
  public final PBUInt32Field send_time = PBField.initUInt32(0);
  public final PBUInt64Field msg_uid = PBField.initUInt64(0L);
}
