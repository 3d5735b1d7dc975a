/*
 * Protobuf message with a single uint64 field; tag 8 is field number 1 with varint wire type, and
 * the field map registers 0 as its default.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x10d;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class SubMsgType0x10d$DovAioInfo
  extends MessageMicro
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "uint64_cuin" }, new Object[] { Long.valueOf(0L) }, SubMsgType0x10d$DovAioInfo.class);
  public final PBUInt64Field uint64_cuin = PBField.initUInt64(0L);
}
