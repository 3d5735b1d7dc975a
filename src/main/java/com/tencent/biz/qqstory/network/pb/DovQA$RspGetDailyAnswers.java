/*
 * Page of DailyAnswerInfo entries, with is_end and next as unsigned 32-bit values.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class DovQA$RspGetDailyAnswers
  extends MessageMicro<DovQA$RspGetDailyAnswers>
{
  /**
   * answer_list takes tag 10 as a length-delimited message field with a null default. is_end and
   * next are varints on tags 16 and 24.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 24 }, new String[] { "answer_list", "is_end", "next" }, new Object[] { null, Integer.valueOf(0), Integer.valueOf(0) }, DovQA$RspGetDailyAnswers.class);
  public final PBRepeatMessageField<DovQA$DailyAnswerInfo> answer_list = PBField.initRepeatMessage(DovQA$DailyAnswerInfo.class);
  public final PBUInt32Field is_end = PBField.initUInt32(0);
  public final PBUInt32Field next = PBField.initUInt32(0);
}
