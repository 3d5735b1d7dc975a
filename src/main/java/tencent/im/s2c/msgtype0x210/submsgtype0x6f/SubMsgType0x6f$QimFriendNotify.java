/*
 * Protobuf notice with an operation type, repeated 64-bit uins, repeated byte-string mobile
 * entries and two 64-bit fan counters.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x6f;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class SubMsgType0x6f$QimFriendNotify
  extends MessageMicro<SubMsgType0x6f$QimFriendNotify>
{
  /**
   * Tag 16 is field 2 varint and 26 is field 3 length-delimited, so both lists are written
   * unpacked, one key per element; 32 and 40 are varint fields 4 and 5.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26, 32, 40 }, new String[] { "uint32_op_type", "rpt_uint64_uins", "rpt_bytes_mobiles", "uint64_fans_unread_count", "uint64_fans_total_count" }, new Object[] { Integer.valueOf(0), Long.valueOf(0L), ByteStringMicro.EMPTY, Long.valueOf(0L), Long.valueOf(0L) }, SubMsgType0x6f$QimFriendNotify.class);
  public final PBUInt32Field uint32_op_type = PBField.initUInt32(0);
  public final PBRepeatField<Long> rpt_uint64_uins = PBField.initRepeat(PBUInt64Field.__repeatHelper__);
  /**
   * Each entry is a separate length-delimited value under key 26; an empty list writes nothing,
   * and the entries have no fixed pairing with rpt_uint64_uins.
   */
  public final PBRepeatField<ByteStringMicro> rpt_bytes_mobiles = PBField.initRepeat(PBBytesField.__repeatHelper__);
  public final PBUInt64Field uint64_fans_unread_count = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_fans_total_count = PBField.initUInt64(0L);
}
