/*
 * Account key for cmd0x96b requests: the account type, uin and vip as unsigned 64-bit varints
 * (fields 1 to 3) and a mobile string as field 4 (tag 34). The same four fields, with the same
 * numbers, open each reply entry.
 */
package tencent.im.oidb.cmd0x96b;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One account.
 */
public final class cmd0x96b$ReqOneUin
  extends MessageMicro<cmd0x96b$ReqOneUin>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34 }, new String[] { "uint64_account_type", "uint64_uin", "uint64_vip", "str_mobile" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), "" }, cmd0x96b$ReqOneUin.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_vip = PBField.initUInt64(0L);
  public final PBStringField str_mobile = PBField.initString("");
}
