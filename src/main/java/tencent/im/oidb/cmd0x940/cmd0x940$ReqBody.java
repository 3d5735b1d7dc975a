/*
 * Request message for the cmd0x940 fan list. It names the requesting account by type, uin, vip and
 * mobile bytes, then gives uint32_fans_type, uint32_video_count, a time stamp, uint32_req_num and
 * the cookie bytes.
 */
package tencent.im.oidb.cmd0x940;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One page of an account's fans, after the cookie of the previous page.
 */
public final class cmd0x940$ReqBody
  extends MessageMicro<cmd0x940$ReqBody>
{
  /**
   * Fields 1 to 3 and 5 to 8 are varints (8, 16, 24, 40, 48, 56, 64); 34 and 74 are fields 4 and 9
   * length-delimited, the mobile and cookie bytes.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 40, 48, 56, 64, 74 }, new String[] { "uint64_account_type", "uint64_req_uin", "uint64_req_vip", "bytes_req_mobile", "uint32_fans_type", "uint32_video_count", "uint64_time_stamp", "uint32_req_num", "bytes_cookies" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY, Integer.valueOf(0), Integer.valueOf(0), Long.valueOf(0L), Integer.valueOf(0), ByteStringMicro.EMPTY }, cmd0x940$ReqBody.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_req_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_req_vip = PBField.initUInt64(0L);
  public final PBBytesField bytes_req_mobile = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field uint32_fans_type = PBField.initUInt32(0);
  public final PBUInt32Field uint32_video_count = PBField.initUInt32(0);
  public final PBUInt64Field uint64_time_stamp = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_req_num = PBField.initUInt32(0);
  /**
   * Defaults to empty bytes, the value a request carries when no cookie has been set.
   */
  public final PBBytesField bytes_cookies = PBField.initBytes(ByteStringMicro.EMPTY);
}
