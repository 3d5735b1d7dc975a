/*
 * One entry of the system message list: sequence, time and requester as 64-bit varints, plus the
 * nested structmsg$SystemMsg body.
 */
package tencent.mobileim.structmsg;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class structmsg$StructMsg
  extends MessageMicro<structmsg$StructMsg>
{
  /**
   * Field numbers are sparse here. 24, 32 and 40 are fields 3 to 5, and 402 = 50×8+2 places msg at
   * field 50.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 24, 32, 40, 402 }, new String[] { "msg_seq", "msg_time", "req_uin", "msg" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), null }, structmsg$StructMsg.class);
  public final PBUInt64Field msg_seq = PBField.initUInt64(0L);
  public final PBUInt64Field msg_time = PBField.initUInt64(0L);
  public final PBUInt64Field req_uin = PBField.initUInt64(0L);
  public structmsg$SystemMsg msg = new structmsg$SystemMsg();
}
