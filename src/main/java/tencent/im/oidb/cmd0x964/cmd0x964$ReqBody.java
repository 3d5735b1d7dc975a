/*
 * Request of the cmd0x964 group with one field, uint64_from_uin, an unsigned 64-bit varint at
 * field 1 (tag 8) that defaults to 0.
 */
package tencent.im.oidb.cmd0x964;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * Reports that the account has read its fans list.
 */
public final class cmd0x964$ReqBody
  extends MessageMicro<cmd0x964$ReqBody>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "uint64_from_uin" }, new Object[] { Long.valueOf(0L) }, cmd0x964$ReqBody.class);
  public final PBUInt64Field uint64_from_uin = PBField.initUInt64(0L);
}
