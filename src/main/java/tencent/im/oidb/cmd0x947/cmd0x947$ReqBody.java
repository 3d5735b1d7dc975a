/*
 * Message with no fields: the three empty arrays give it nothing to write, so its encoded form is
 * zero bytes.
 */
package tencent.im.oidb.cmd0x947;

import com.tencent.mobileqq.pb.MessageMicro;

/**
 * The request carries no fields; the server recommends for the sender.
 */
public final class cmd0x947$ReqBody
  extends MessageMicro<cmd0x947$ReqBody>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {  }, new String[] {  }, new Object[] {  }, cmd0x947$ReqBody.class);

}
