/*
 * Response of the cmd0x964 group: one unsigned 64-bit varint, uint64_read_time, at field 1 (tag
 * 8). A millisecond count needs the full long range, not an int.
 */
package tencent.im.oidb.cmd0x964;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * The read time the server keeps, in milliseconds.
 */
public final class cmd0x964$RspBody
  extends MessageMicro<cmd0x964$RspBody>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "uint64_read_time" }, new Object[] { Long.valueOf(0L) }, cmd0x964$RspBody.class);
  public final PBUInt64Field uint64_read_time = PBField.initUInt64(0L);
}
