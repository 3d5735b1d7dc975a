/*
 * Pairs a nested DovQA UserInfo with a byte-string answer, and serves as the element type of
 * RspGetDailyAnswers.answer_list.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;

public final class DovQA$DailyAnswerInfo
  extends MessageMicro<DovQA$DailyAnswerInfo>
{
  /**
   * Tags 10 and 18 are fields 1 and 2, both length-delimited.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "user_info", "answer" }, new Object[] { null, ByteStringMicro.EMPTY }, DovQA$DailyAnswerInfo.class);
  public DovQA$UserInfo user_info = new DovQA$UserInfo();
  public final PBBytesField answer = PBField.initBytes(ByteStringMicro.EMPTY);
}
