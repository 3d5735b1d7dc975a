/*
 * Response body: the request's first four fields echoed, cookies bytes, an end flag and a repeated
 * list of cmd0x93f$CareItem.
 */
package tencent.im.oidb.cmd0x93f;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0x93f$RspBody
  extends MessageMicro<cmd0x93f$RspBody>
{
  /**
   * Tags 8 to 34 match cmd0x93f$ReqBody field for field; bytes_cookies is field 5 (42),
   * uint64_end_flag field 6 (48) and rpt_care_list field 7 (58), one record per item.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 42, 48, 58 }, new String[] { "uint64_account_type", "uint64_req_uin", "uint64_req_vip", "bytes_req_mobile", "bytes_cookies", "uint64_end_flag", "rpt_care_list" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), "", ByteStringMicro.EMPTY, Long.valueOf(0L), null }, cmd0x93f$RspBody.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_req_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_req_vip = PBField.initUInt64(0L);
  public final PBStringField bytes_req_mobile = PBField.initString("");
  public final PBBytesField bytes_cookies = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * uint64_end_flag is a 64-bit varint defaulting to 0, so an absent flag and an encoded 0 look
   * the same after parsing.
   */
  public final PBUInt64Field uint64_end_flag = PBField.initUInt64(0L);
  public final PBRepeatMessageField<cmd0x93f$CareItem> rpt_care_list = PBField.initRepeatMessage(cmd0x93f$CareItem.class);
}
