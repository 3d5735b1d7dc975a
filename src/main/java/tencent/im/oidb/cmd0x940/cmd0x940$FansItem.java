/*
 * Wire message for one fan entry, nesting a cmd0x940$Profile and a cmd0x940$VideoInfo beside three
 * unsigned 64-bit scalars; cmd0x940$RspBody carries these in its repeated fan list.
 */
package tencent.im.oidb.cmd0x940;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One fan: the account, its profile and its latest videos.
 */
public final class cmd0x940$FansItem
  extends MessageMicro<cmd0x940$FansItem>
{
  /**
   * Tags 8, 16 and 24 are fields 1 to 3 as varints; 34 and 42 are fields 4 and 5 length-delimited,
   * holding the two nested messages.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 42 }, new String[] { "uint64_account_type", "uint64_uin", "uint64_vip", "msg_uin_profile", "msg_video_info" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), null, null }, cmd0x940$FansItem.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_vip = PBField.initUInt64(0L);
  public cmd0x940$Profile msg_uin_profile = new cmd0x940$Profile();
  public cmd0x940$VideoInfo msg_video_info = new cmd0x940$VideoInfo();
}
