/*
 * Protobuf request for the 0xbff command: two unsigned 32-bit fields, each left at 0 unless the
 * caller sets it.
 */
package tencent.im.oidb.cmd0xbff;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/** need_register_time / need_rcmd_list: 1 asks for the account's register time / its recommended cards. */
public final class cmd0xbff$ReqBody
  extends MessageMicro<cmd0xbff$ReqBody>
{
  /**
   * Tags 8 and 16 are (1<<3)|0 and (2<<3)|0, fields 1 and 2 written as varints; the three arrays
   * line up by position.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16 }, new String[] { "need_register_time", "need_rcmd_list" }, new Object[] { Integer.valueOf(0), Integer.valueOf(0) }, cmd0xbff$ReqBody.class);
  public final PBUInt32Field need_register_time = PBField.initUInt32(0);
  public final PBUInt32Field need_rcmd_list = PBField.initUInt32(0);
}
