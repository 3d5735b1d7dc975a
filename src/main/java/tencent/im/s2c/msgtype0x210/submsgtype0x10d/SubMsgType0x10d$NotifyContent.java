/*
 * Protobuf message for one notification's content: wording and title bytes plus a nested
 * DovAioInfo and H5Info.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x10d;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;

public final class SubMsgType0x10d$NotifyContent
  extends MessageMicro
{
  /**
   * Tags 90 to 114 step by 8, giving length-delimited fields 11 to 14; the nested messages default
   * to null, the bytes fields to empty.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 90, 98, 106, 114 }, new String[] { "bytes_notify_wording", "msg_dov_aio_info", "msg_h5_info", "bytes_notify_title" }, new Object[] { ByteStringMicro.EMPTY, null, null, ByteStringMicro.EMPTY }, SubMsgType0x10d$NotifyContent.class);
  public final PBBytesField bytes_notify_wording = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * Non-final and pre-built, so it starts as an empty message rather than null.
   */
  public SubMsgType0x10d$DovAioInfo msg_dov_aio_info = new SubMsgType0x10d$DovAioInfo();
  public SubMsgType0x10d$H5Info msg_h5_info = new SubMsgType0x10d$H5Info();
  public final PBBytesField bytes_notify_title = PBField.initBytes(ByteStringMicro.EMPTY);
}
