/*
 * Response part nested in cmd0x941$RspBody as msg_rsp_video_list, pairing cookie bytes with a
 * nested cmd0x941$VideoInfo.
 */
package tencent.im.oidb.cmd0x941;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;

/**
 * One page of an account's videos.
 */
public final class cmd0x941$RspVideoList
  extends MessageMicro<cmd0x941$RspVideoList>
{
  /**
   * Both tags are length-delimited: 10 is field 1, the bytes, and 18 is field 2, the nested
   * message with a null default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "bytes_cookies", "msg_video_info" }, new Object[] { ByteStringMicro.EMPTY, null }, cmd0x941$RspVideoList.class);
  public final PBBytesField bytes_cookies = PBField.initBytes(ByteStringMicro.EMPTY);
  public cmd0x941$VideoInfo msg_video_info = new cmd0x941$VideoInfo();
}
