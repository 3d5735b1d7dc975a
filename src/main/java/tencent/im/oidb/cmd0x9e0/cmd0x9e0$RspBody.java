/*
 * Models a reply body that declares no fields of its own.
 */
package tencent.im.oidb.cmd0x9e0;

import com.tencent.mobileqq.pb.MessageMicro;

/**
 * Empty: the OIDB result tells whether the story was set.
 */
public final class cmd0x9e0$RspBody
  extends MessageMicro<cmd0x9e0$RspBody>
{
  /**
   * All three parallel arrays are empty, which matches the class having no fields.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {}, new String[] {}, new Object[] {}, cmd0x9e0$RspBody.class);
}
