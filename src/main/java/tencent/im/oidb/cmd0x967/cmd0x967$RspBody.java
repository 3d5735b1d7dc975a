package tencent.im.oidb.cmd0x967;

import com.tencent.mobileqq.pb.MessageMicro;

/**
 * The reply carries only the result in its OIDB envelope.
 */
public final class cmd0x967$RspBody
  extends MessageMicro<cmd0x967$RspBody>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] {  }, new String[] {  }, new Object[] {  }, cmd0x967$RspBody.class);

}
