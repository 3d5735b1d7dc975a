/*
 * Answer record that nests a DovQA UserInfo, with a byte-string cover and a repeated byte-string
 * qa_list.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;

public final class DovQA$AnswerInfo
  extends MessageMicro<DovQA$AnswerInfo>
{
  /**
   * qa_list's default of ByteStringMicro.EMPTY is the per-element default for a repeated bytes
   * field. Its tag 26 is field 3 with wire type 2, written once per element.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 26 }, new String[] { "user_info", "cover", "qa_list" }, new Object[] { null, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, DovQA$AnswerInfo.class);
  public DovQA$UserInfo user_info = new DovQA$UserInfo();
  public final PBBytesField cover = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBRepeatField<ByteStringMicro> qa_list = PBField.initRepeat(PBBytesField.__repeatHelper__);
}
