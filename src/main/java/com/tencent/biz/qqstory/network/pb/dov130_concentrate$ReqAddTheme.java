/*
 * Request with a byte-string theme_name and a repeated byte-string list of add_vids.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;

public final class dov130_concentrate$ReqAddTheme
  extends MessageMicro<dov130_concentrate$ReqAddTheme>
{
  /**
   * Both tags are length-delimited: 10 for field 1 and 18 for field 2. add_vids repeats tag 18
   * once per element.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "theme_name", "add_vids" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, dov130_concentrate$ReqAddTheme.class);
  public final PBBytesField theme_name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBRepeatField<ByteStringMicro> add_vids = PBField.initRepeat(PBBytesField.__repeatHelper__);
}
