/*
 * Protobuf user record with a 64-bit uid, byte-string nick, long_label and head_url, and 32-bit
 * age and gender. Text is held as raw bytes, so any character decoding is left to the reader.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class DovFreshGuide$UserInfo
  extends MessageMicro<DovFreshGuide$UserInfo>
{
  /**
   * The three arrays line up by index with the fields below. Bytes fields take tags such as 18 =
   * 2*8+2, and number fields take 8, 32 and 48 with wire type 0. Reordering one array without the
   * others would pair names with the wrong tags.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 32, 42, 48 }, new String[] { "uid", "nick", "long_label", "age", "head_url", "gender" }, new Object[] { Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0), ByteStringMicro.EMPTY, Integer.valueOf(0) }, DovFreshGuide$UserInfo.class);
  public final PBUInt64Field uid = PBField.initUInt64(0L);
  public final PBBytesField nick = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField long_label = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field age = PBField.initUInt32(0);
  public final PBBytesField head_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field gender = PBField.initUInt32(0);
}
