/*
 * Request body of two repeated lists: 64-bit uins and byte-string mobiles.
 */
package tencent.im.oidb.cmd0x93d;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0x93d$ReqBody
  extends MessageMicro<cmd0x93d$ReqBody>
{
  /**
   * Tag 8 gives the uin list wire type 0, so each uin is its own varint record rather than one
   * packed block; mobiles use tag 18, one length-delimited record each. The defaults apply per
   * element, not to the lists.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "rpt_uint64_uins", "rpt_bytes_mobiles" }, new Object[] { Long.valueOf(0L), ByteStringMicro.EMPTY }, cmd0x93d$ReqBody.class);
  public final PBRepeatField<Long> rpt_uint64_uins = PBField.initRepeat(PBUInt64Field.__repeatHelper__);
  public final PBRepeatField<ByteStringMicro> rpt_bytes_mobiles = PBField.initRepeat(PBBytesField.__repeatHelper__);
}
