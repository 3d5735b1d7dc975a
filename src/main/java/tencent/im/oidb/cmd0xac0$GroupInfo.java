/*
 * Names one group by its 64-bit id and a byte-string name; cmd0xac0$RspBody lists these beside its
 * friend entries.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xac0$GroupInfo
  extends MessageMicro<cmd0xac0$GroupInfo>
{
  /**
   * Tag 8 is field 1 as a varint; tag 18 is field 2, length-delimited.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "uint64_group_id", "bytes_group_name" }, new Object[] { Long.valueOf(0L), ByteStringMicro.EMPTY }, cmd0xac0$GroupInfo.class);
  public final PBUInt64Field uint64_group_id = PBField.initUInt64(0L);
  public final PBBytesField bytes_group_name = PBField.initBytes(ByteStringMicro.EMPTY);
}
