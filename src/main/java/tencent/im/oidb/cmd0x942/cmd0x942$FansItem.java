/*
 * Entry of the fans list. It repeats CareItem's first five fields and adds a full Profile, which
 * shifts the numbering: the video info here is field 6, not 5.
 */
package tencent.im.oidb.cmd0x942;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One fan.
 */
public final class cmd0x942$FansItem
  extends MessageMicro<cmd0x942$FansItem>
{
  /**
   * Tag 42 is 5 << 3 | 2 for msg_uin_profile and tag 50 is 6 << 3 | 2 for msg_video_info. Both
   * message defaults are null in this map, while the Java fields start as empty instances.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 42, 50 }, new String[] { "uint64_account_type", "uint64_uin", "uint64_vip", "bytes_mobile", "msg_uin_profile", "msg_video_info" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), "", null, null }, cmd0x942$FansItem.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_vip = PBField.initUInt64(0L);
  public final PBStringField bytes_mobile = PBField.initString("");
  public cmd0x942$Profile msg_uin_profile = new cmd0x942$Profile();
  public cmd0x942$VideoInfo msg_video_info = new cmd0x942$VideoInfo();
}
