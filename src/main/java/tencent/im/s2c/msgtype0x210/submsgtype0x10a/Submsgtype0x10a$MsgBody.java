/*
 * Protobuf wrapper whose only field is the Submsgtype0x10a$DOVVideoChatPush, pre-built empty.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x10a;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;

public final class Submsgtype0x10a$MsgBody
  extends MessageMicro<Submsgtype0x10a$MsgBody>
{
  /**
   * Tag 10 is field 1, length-delimited.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "msg_dov_videochat" }, new Object[] { null }, Submsgtype0x10a$MsgBody.class);
  public Submsgtype0x10a$DOVVideoChatPush msg_dov_videochat = new Submsgtype0x10a$DOVVideoChatPush();
}
