/*
 * Protobuf message pairing one cmd0xbff$UserInfo with one cmd0xbff$VideoInfo; cmd0xbff$RspBody
 * repeats it as its card list.
 */
package tencent.im.oidb.cmd0xbff;

import com.tencent.mobileqq.pb.MessageMicro;

public final class cmd0xbff$CardItem
  extends MessageMicro<cmd0xbff$CardItem>
{
  /**
   * Tags 10 and 18 are fields 1 and 2, both length-delimited, since each holds a nested message;
   * message fields take null in the defaults array.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "user_info", "video_info" }, new Object[] { null, null }, cmd0xbff$CardItem.class);
  public cmd0xbff$UserInfo user_info = new cmd0xbff$UserInfo();
  public cmd0xbff$VideoInfo video_info = new cmd0xbff$VideoInfo();
}
