/*
 * Describes one invite that did not go out: a phone number and a message as byte strings, plus a
 * 64-bit code.
 */
package tencent.im.oidb.cmd0x9f3;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0x9f3$InviteFail
  extends MessageMicro<cmd0x9f3$InviteFail>
{
  /**
   * Tags 10 and 18 make both byte strings length-delimited fields 1 and 2, and tag 24 (3<<3|0)
   * makes the code a varint field 3.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24 }, new String[] { "bytes_mobile", "bytes_msg", "uint64_code" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Long.valueOf(0L) }, cmd0x9f3$InviteFail.class);
  public final PBBytesField bytes_mobile = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_msg = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt64Field uint64_code = PBField.initUInt64(0L);
}
