/*
 * Wraps a single uin as a message; cmd0xa7d$ReqBody repeats it, one entry per uin to add.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xa7d$OneAddFriendInfo
  extends MessageMicro<cmd0xa7d$OneAddFriendInfo>
{
  /**
   * Tag 8 is field 1 with wire type 0, a plain varint.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "uint64_uin" }, new Object[] { Long.valueOf(0L) }, cmd0xa7d$OneAddFriendInfo.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
}
