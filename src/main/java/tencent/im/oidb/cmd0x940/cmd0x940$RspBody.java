/*
 * Response message for the cmd0x940 fan list. It carries account fields named like the request's,
 * cookie bytes, an end flag, fan, unread and read-time counters, and a repeated list of
 * cmd0x940$FansItem.
 */
package tencent.im.oidb.cmd0x940;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One page of fans; an empty cookie marks the last page.
 */
public final class cmd0x940$RspBody
  extends MessageMicro<cmd0x940$RspBody>
{
  /**
   * Tags 8 through 72 are varints except 34 and 42, the length-delimited mobile and cookie bytes.
   * Tag 82 is field 10, the repeated fan list, with a null default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 42, 48, 56, 64, 72, 82 }, new String[] { "uint64_account_type", "uint64_uin", "uint64_vip", "bytes_mobile", "bytes_cookies", "uint64_end_flag", "uint64_total_fans", "uint64_unread_count", "uint64_read_time", "rpt_fans_list" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), null }, cmd0x940$RspBody.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_vip = PBField.initUInt64(0L);
  public final PBBytesField bytes_mobile = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_cookies = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt64Field uint64_end_flag = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_total_fans = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_unread_count = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_read_time = PBField.initUInt64(0L);
  /**
   * Starts empty; each decoded fan is appended in wire order, and an absent field leaves the list
   * empty rather than null.
   */
  public final PBRepeatMessageField<cmd0x940$FansItem> rpt_fans_list = PBField.initRepeatMessage(cmd0x940$FansItem.class);
}
