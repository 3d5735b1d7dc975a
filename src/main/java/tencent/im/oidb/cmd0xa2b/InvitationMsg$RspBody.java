/*
 * Protobuf response with three uint64 values, including uint64_result_code, and a
 * bytes_result_info value, serialized by MessageMicro.
 */
package tencent.im.oidb.cmd0xa2b;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class InvitationMsg$RspBody
  extends MessageMicro<InvitationMsg$RspBody>
{
  /**
   * Fields 1 and 2 reuse the request's keys 8 and 16, 24 is varint field 3, and 34 is
   * length-delimited field 4. Every default is zero or empty, so an unset field reads as 0 or as
   * no bytes.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34 }, new String[] { "uint64_account_type", "uint64_req_uin", "uint64_result_code", "bytes_result_info" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY }, InvitationMsg$RspBody.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_req_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_result_code = PBField.initUInt64(0L);
  public final PBBytesField bytes_result_info = PBField.initBytes(ByteStringMicro.EMPTY);
}
