/*
 * Request message of the cmd0x942 group, answered by RspBody, whose first five fields repeat these
 * with the same numbers and types. The caller fills uint64_account_type and the key that goes with
 * it, while uint32_req_ex is a sixth varint field.
 */
package tencent.im.oidb.cmd0x942;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One account's profile, by uin, vip, mobile or union id.
 */
public final class cmd0x942$ReqBody
  extends MessageMicro<cmd0x942$ReqBody>
{
  /**
   * Varint tags 8, 16, 24 and 48 are fields 1, 2, 3 and 6; 34 and 42 are the string fields 4 and
   * 5.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 42, 48 }, new String[] { "uint64_account_type", "uint64_req_uin", "uint64_req_vip", "bytes_req_mobile", "str_union_id", "uint32_req_ex" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), "", "", Integer.valueOf(0) }, cmd0x942$ReqBody.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_req_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_req_vip = PBField.initUInt64(0L);
  public final PBStringField bytes_req_mobile = PBField.initString("");
  public final PBStringField str_union_id = PBField.initString("");
  public final PBUInt32Field uint32_req_ex = PBField.initUInt32(0);
}
