/*
 * Protobuf message with eight fields (two uins, type, sequence, time, uid, text and raw bytes),
 * whose defaults are zero, the empty string and empty bytes.
 */
package msf.msgcomm;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class msg_comm$Msg
  extends MessageMicro<msg_comm$Msg>
{
  /**
   * Each tag is the field number times 8 plus the wire type: 8 to 48 are fields 1 to 6 as varints,
   * and 58 and 66 are fields 7 and 8 as length-delimited. The names and defaults line up with the
   * tags by position.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 32, 40, 48, 58, 66 }, new String[] { "from_uin", "to_uin", "msg_type", "msg_seq", "msg_time", "msg_uid", "msg", "msg_data" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Long.valueOf(0L), "", ByteStringMicro.EMPTY }, msg_comm$Msg.class);
  public final PBUInt64Field from_uin = PBField.initUInt64(0L);
  public final PBUInt64Field to_uin = PBField.initUInt64(0L);
  public final PBUInt32Field msg_type = PBField.initUInt32(0);
  public final PBUInt32Field msg_seq = PBField.initUInt32(0);
  public final PBUInt32Field msg_time = PBField.initUInt32(0);
  public final PBUInt64Field msg_uid = PBField.initUInt64(0L);
  public final PBStringField msg = PBField.initString("");
  public final PBBytesField msg_data = PBField.initBytes(ByteStringMicro.EMPTY);
}
