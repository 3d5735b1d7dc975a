/*
 * Protobuf response message pairing two uint64 values with the bytes value bytes_c2c_sig, read and
 * written by MessageMicro through its field map.
 */
package tencent.im.oidb.cmd0x9a4;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0x9a4$RspBody
  extends MessageMicro<cmd0x9a4$RspBody>
{
  /**
   * Key 162 is 20 × 8 + 2, so bytes_c2c_sig is length-delimited field 20, while 8 and 16 are
   * varint fields 1 and 2.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 162 }, new String[] { "uint64_account_type", "uint64_to_uin", "bytes_c2c_sig" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY }, cmd0x9a4$RspBody.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_to_uin = PBField.initUInt64(0L);
  public final PBBytesField bytes_c2c_sig = PBField.initBytes(ByteStringMicro.EMPTY);
}
