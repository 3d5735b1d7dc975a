/*
 * One answer of the cmd0x948 group: an unsigned account number as field 1 and a signed 64-bit
 * result as field 2. Both are varints, with tags 8 and 16.
 */
package tencent.im.oidb.cmd0x948;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt64Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * 1 when the account is a fan, 0 when not.
 */
public final class cmd0x948$CheckResult
  extends MessageMicro<cmd0x948$CheckResult>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16 }, new String[] { "uint64_uin", "int64_result" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L) }, cmd0x948$CheckResult.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  /**
   * This field is a signed int64, so a negative value, if sent, takes ten bytes on the wire.
   */
  public final PBInt64Field int64_result = PBField.initInt64(0L);
}
