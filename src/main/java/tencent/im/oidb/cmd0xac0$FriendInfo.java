/*
 * Holds one friend entry of a cmd0xac0 reply page: three 64-bit values, two byte-string texts, a
 * group id, a second nick and a 32-bit flag.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** A friend on the linked account: its linked uin, its app account (uint64_qim, 0 when none) and how it stands to the asker there. */
public final class cmd0xac0$FriendInfo
  extends MessageMicro<cmd0xac0$FriendInfo>
{
  /**
   * Eight parallel entries: varints at tags 8, 16, 24, 48, 64 (fields 1, 2, 3, 6, 8) and
   * length-delimited at 34, 42, 58 (fields 4, 5, 7), e.g. 58 = 7<<3|2.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 42, 48, 58, 64 }, new String[] { "uint64_uin", "uint64_qim", "uint64_status_flag", "bytes_nick_name", "bytes_personality_wording", "uint64_group_id", "bytes_dov_nick", "uint32_both_flag" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Long.valueOf(0L), ByteStringMicro.EMPTY, Integer.valueOf(0) }, cmd0xac0$FriendInfo.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_qim = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_status_flag = PBField.initUInt64(0L);
  public final PBBytesField bytes_nick_name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_personality_wording = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * Same name and type as the id in cmd0xac0$GroupInfo, which the reply lists beside these
   * entries.
   */
  public final PBUInt64Field uint64_group_id = PBField.initUInt64(0L);
  public final PBBytesField bytes_dov_nick = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * The only 32-bit field here, so its default is an Integer, not a Long.
   */
  public final PBUInt32Field uint32_both_flag = PBField.initUInt32(0);
}
