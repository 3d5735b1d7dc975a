/*
 * Small companion to Profile, carried in RspBody as msg_uin_profile_ex. It holds one byte-string
 * id and two unsigned 32-bit values.
 */
package tencent.im.oidb.cmd0x942;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/**
 * The account's app id and whether the two accounts follow each other.
 */
public final class cmd0x942$ProfileEx
  extends MessageMicro<cmd0x942$ProfileEx>
{
  /**
   * Tags 10, 16 and 24 are fields 1, 2 and 3; only the first is length-delimited, and the other
   * two are varints.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 24 }, new String[] { "bytes_dov_id", "uint32_dov_id_change", "uint32_both_flag" }, new Object[] { ByteStringMicro.EMPTY, Integer.valueOf(0), Integer.valueOf(0) }, cmd0x942$ProfileEx.class);
  public final PBBytesField bytes_dov_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field uint32_dov_id_change = PBField.initUInt32(0);
  public final PBUInt32Field uint32_both_flag = PBField.initUInt32(0);
}
