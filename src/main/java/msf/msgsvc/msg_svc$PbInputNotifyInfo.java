/*
 * Message addressed to to_uin, carrying a numeric notify_flag and two byte-string fields.
 */
package msf.msgsvc;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class msg_svc$PbInputNotifyInfo
  extends MessageMicro<msg_svc$PbInputNotifyInfo>
{
  /**
   * Varints come first at tags 8 and 16 (fields 1 and 2); tags 26 and 34 are fields 3 and 4 with
   * wire type 2, as bytes fields need. Both bytes fields default to ByteStringMicro.EMPTY.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26, 34 }, new String[] { "to_uin", "notify_flag", "bytes_pb_reserve", "ios_push_wording" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, msg_svc$PbInputNotifyInfo.class);
  public final PBUInt64Field to_uin = PBField.initUInt64(0L);
  public final PBUInt32Field notify_flag = PBField.initUInt32(0);
  public final PBBytesField bytes_pb_reserve = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField ios_push_wording = PBField.initBytes(ByteStringMicro.EMPTY);
}
