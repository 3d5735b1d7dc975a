/*
 * Response of the cmd0x942 group. Fields 1 to 5 echo the ReqBody keys, followed by a signature
 * byte string, a time varint and six nested messages: Profile, ProfileEx, VideoInfo, FansInfo,
 * CareInfo and CardInfo. Each nested field starts as an empty instance rather than null.
 */
package tencent.im.oidb.cmd0x942;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * An account's profile with its first videos, fans, cares and card.
 */
public final class cmd0x942$RspBody
  extends MessageMicro<cmd0x942$RspBody>
{
  /**
   * Tag 56 is 7 << 3 | 0, the varint uint64_next_time. Tags 66 to 106 are fields 8 to 13, all
   * length-delimited nested messages with null default slots.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 42, 50, 56, 66, 74, 82, 90, 98, 106 }, new String[] { "uint64_account_type", "uint64_req_uin", "uint64_req_vip", "bytes_req_mobile", "str_union_id", "bytes_c2c_sig", "uint64_next_time", "msg_uin_profile", "msg_uin_profile_ex", "msg_video_info", "msg_fans_info", "msg_care_info", "msg_card_info" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), "", "", ByteStringMicro.EMPTY, Long.valueOf(0L), null, null, null, null, null, null }, cmd0x942$RspBody.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_req_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_req_vip = PBField.initUInt64(0L);
  public final PBStringField bytes_req_mobile = PBField.initString("");
  public final PBStringField str_union_id = PBField.initString("");
  public final PBBytesField bytes_c2c_sig = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt64Field uint64_next_time = PBField.initUInt64(0L);
  public cmd0x942$Profile msg_uin_profile = new cmd0x942$Profile();
  public cmd0x942$ProfileEx msg_uin_profile_ex = new cmd0x942$ProfileEx();
  public cmd0x942$VideoInfo msg_video_info = new cmd0x942$VideoInfo();
  public cmd0x942$FansInfo msg_fans_info = new cmd0x942$FansInfo();
  public cmd0x942$CareInfo msg_care_info = new cmd0x942$CareInfo();
  public cmd0x942$CardInfo msg_card_info = new cmd0x942$CardInfo();
}
