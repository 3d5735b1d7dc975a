/*
 * Protobuf user record carried inside a card: a 64-bit uid, three raw byte-string fields and an
 * unsigned 32-bit is_friend value, all zero or empty by default.
 */
package tencent.im.oidb.cmd0xbff;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xbff$UserInfo
  extends MessageMicro<cmd0xbff$UserInfo>
{
  /**
   * Tags read as (field<<3)|wire type: 8 is field 1 varint, 18, 26 and 34 are fields 2 to 4
   * length-delimited, 40 is field 5 varint; a new field must go at the same index in all three
   * arrays.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 34, 40 }, new String[] { "uid", "union_id", "nick", "head_url", "is_friend" }, new Object[] { Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0) }, cmd0xbff$UserInfo.class);
  public final PBUInt64Field uid = PBField.initUInt64(0L);
  public final PBBytesField union_id = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * nick and head_url are kept as bytes, not strings, so turning them into text needs a charset
   * chosen by the reader.
   */
  public final PBBytesField nick = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField head_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field is_friend = PBField.initUInt32(0);
}
