/*
 * Protobuf message with two 64-bit account numbers and an opaque byte payload. The static field
 * map links each wire tag to a public field and gives that field's default.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0xac;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class submsgtype0xac$MsgBody
  extends MessageMicro<submsgtype0xac$MsgBody>
{
  /**
   * Each tag is the field number times 8 plus the wire type. So 8 and 16 are varint fields 1 and
   * 2, and 26 (3×8+2) is length-delimited field 3. The three arrays are read position by position.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26 }, new String[] { "uint64_from_uin", "uint64_to_uin", "bytes_pb_reserve" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY }, submsgtype0xac$MsgBody.class);
  public final PBUInt64Field uint64_from_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_to_uin = PBField.initUInt64(0L);
  public final PBBytesField bytes_pb_reserve = PBField.initBytes(ByteStringMicro.EMPTY);
}
