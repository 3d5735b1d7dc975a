/*
 * Request with an unsigned 32-bit theme_id, a byte-string theme_name, and two repeated byte-string
 * lists, add_vids and del_vids.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class dov130_concentrate$ReqModifyTheme
  extends MessageMicro<dov130_concentrate$ReqModifyTheme>
{
  /**
   * add_vids is field 3 here (tag 26) but field 2 in ReqAddTheme (tag 18), so the same name sits
   * at different wire positions in the two messages. del_vids is field 4, tag 34.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 34 }, new String[] { "theme_id", "theme_name", "add_vids", "del_vids" }, new Object[] { Integer.valueOf(0), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, dov130_concentrate$ReqModifyTheme.class);
  public final PBUInt32Field theme_id = PBField.initUInt32(0);
  public final PBBytesField theme_name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBRepeatField<ByteStringMicro> add_vids = PBField.initRepeat(PBBytesField.__repeatHelper__);
  public final PBRepeatField<ByteStringMicro> del_vids = PBField.initRepeat(PBBytesField.__repeatHelper__);
}
