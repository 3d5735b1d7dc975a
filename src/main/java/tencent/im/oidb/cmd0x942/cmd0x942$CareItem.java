/*
 * Entry of the care list: three unsigned 64-bit numbers, one string and a nested VideoInfo. It is
 * laid out like FansItem but without FansItem's Profile.
 */
package tencent.im.oidb.cmd0x942;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One followed account.
 */
public final class cmd0x942$CareItem
  extends MessageMicro<cmd0x942$CareItem>
{
  /**
   * Varint tags 8, 16 and 24 are fields 1 to 3, and 34 and 42 are fields 4 and 5 with wire type 2.
   * bytes_mobile is a string field despite its prefix.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 42 }, new String[] { "uint64_account_type", "uint64_uin", "uint64_vip", "bytes_mobile", "msg_video_info" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), "", null }, cmd0x942$CareItem.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_vip = PBField.initUInt64(0L);
  public final PBStringField bytes_mobile = PBField.initString("");
  public cmd0x942$VideoInfo msg_video_info = new cmd0x942$VideoInfo();
}
