/*
 * Entry of the cmd0x967 response list: an unsigned account number as field 1 (tag 8) and a raw
 * byte-string number as field 2 (tag 18). They default to 0 and the empty byte string.
 */
package tencent.im.oidb.cmd0x967;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** A contact to follow: its account, or (not on the app) its number. */
public final class cmd0x967$CareInfo
  extends MessageMicro<cmd0x967$CareInfo>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "uint64_uin", "bytes_mobile" }, new Object[] { Long.valueOf(0L), ByteStringMicro.EMPTY }, cmd0x967$CareInfo.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBBytesField bytes_mobile = PBField.initBytes(ByteStringMicro.EMPTY);
}
