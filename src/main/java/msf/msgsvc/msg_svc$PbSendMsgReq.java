/*
 * Request carrying a target uin and type, the body both as text (msg) and as raw bytes (msg_data),
 * and two unsigned 32-bit values msg_seq and msg_rand.
 */
package msf.msgsvc;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class msg_svc$PbSendMsgReq
  extends MessageMicro<msg_svc$PbSendMsgReq>
{
  /**
   * Fields are numbered 1 to 6 in declaration order; msg (26) and msg_data (34) are
   * length-delimited, the rest varints, e.g. msg_rand is 6 << 3 | 0 = 48.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26, 34, 40, 48 }, new String[] { "to_uin", "msg_type", "msg", "msg_data", "msg_seq", "msg_rand" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0), "", ByteStringMicro.EMPTY, Integer.valueOf(0), Integer.valueOf(0) }, msg_svc$PbSendMsgReq.class);
  public final PBUInt64Field to_uin = PBField.initUInt64(0L);
  public final PBUInt32Field msg_type = PBField.initUInt32(0);
  public final PBStringField msg = PBField.initString("");
  public final PBBytesField msg_data = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field msg_seq = PBField.initUInt32(0);
  public final PBUInt32Field msg_rand = PBField.initUInt32(0);
}
