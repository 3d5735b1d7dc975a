/*
 * One recommendation: an account number as field 1 (tag 8, varint) and its cmd0x947$Profile as
 * field 2 (tag 18, length-delimited).
 */
package tencent.im.oidb.cmd0x947;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0x947$RecommendRecord
  extends MessageMicro<cmd0x947$RecommendRecord>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "uint64_uin", "msg_uin_profile" }, new Object[] { Long.valueOf(0L), null }, cmd0x947$RecommendRecord.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  /**
   * This field starts as an empty Profile, not null.
   */
  public cmd0x947$Profile msg_uin_profile = new cmd0x947$Profile();
}
