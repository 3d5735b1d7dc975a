/*
 * Request of the cmd0x967 group: a list of mobile numbers as raw byte strings, each written as its
 * own field-1 entry with tag 10.
 */
package tencent.im.oidb.cmd0x967;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;

public final class cmd0x967$ReqBody
  extends MessageMicro<cmd0x967$ReqBody>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "rpt_bytes_mobiles" }, new Object[] { ByteStringMicro.EMPTY }, cmd0x967$ReqBody.class);
  public final PBRepeatField<ByteStringMicro> rpt_bytes_mobiles = PBField.initRepeat(PBBytesField.__repeatHelper__);
}
