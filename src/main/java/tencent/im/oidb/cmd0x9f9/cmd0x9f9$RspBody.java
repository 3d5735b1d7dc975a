/*
 * Protobuf response pairing a repeated list of cmd0x9f9$Profile messages with a bytes_cookies
 * value, both handled by MessageMicro.
 */
package tencent.im.oidb.cmd0x9f9;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class cmd0x9f9$RspBody
  extends MessageMicro<cmd0x9f9$RspBody>
{
  /**
   * Keys 10 and 18 are length-delimited fields 1 and 2. The list's default is null and the bytes
   * default is empty.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "rpt_profile", "bytes_cookies" }, new Object[] { null, ByteStringMicro.EMPTY }, cmd0x9f9$RspBody.class);
  public final PBRepeatMessageField<cmd0x9f9$Profile> rpt_profile = PBField.initRepeatMessage(cmd0x9f9$Profile.class);
  public final PBBytesField bytes_cookies = PBField.initBytes(ByteStringMicro.EMPTY);
}
