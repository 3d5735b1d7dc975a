/*
 * Carries back a cookie byte string and a list of UndecideInfo messages, one per entry.
 */
package tencent.im.oidb.cmd0xa7e;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class cmd0xa7e$RspBody
  extends MessageMicro<cmd0xa7e$RspBody>
{
  /**
   * Both fields are length-delimited (tags 10 and 18); the cookie defaults to the empty byte
   * string and the list to null.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "bytes_cookies", "rpt_msg_undecide" }, new Object[] { ByteStringMicro.EMPTY, null }, cmd0xa7e$RspBody.class);
  public final PBBytesField bytes_cookies = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBRepeatMessageField<cmd0xa7e$UndecideInfo> rpt_msg_undecide = PBField.initRepeatMessage(cmd0xa7e$UndecideInfo.class);
}
