/*
 * Protobuf request message holding two uint64 values and one bytes value, encoded and decoded by
 * MessageMicro through the static field map.
 */
package tencent.im.oidb.cmd0x9a4;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0x9a4$ReqBody
  extends MessageMicro<cmd0x9a4$ReqBody>
{
  /**
   * Each key is the field number times eight plus the wire type: 8 and 16 are varint fields 1 and
   * 2, and 34 is length-delimited field 4.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 34 }, new String[] { "uint64_account_type", "uint64_to_uin", "bytes_to_mobile" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY }, cmd0x9a4$ReqBody.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_to_uin = PBField.initUInt64(0L);
  public final PBBytesField bytes_to_mobile = PBField.initBytes(ByteStringMicro.EMPTY);
}
