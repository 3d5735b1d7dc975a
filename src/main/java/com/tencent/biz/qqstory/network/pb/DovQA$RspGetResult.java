/*
 * Result response that combines an ErrorInfo, the question_id, the values is_end and next, and a
 * repeated AnswerInfo list.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class DovQA$RspGetResult
  extends MessageMicro<DovQA$RspGetResult>
{
  /**
   * Field order here differs from RspGetDailyAnswers: answer_list is field 5 (tag 42 = 5*8+2)
   * rather than field 1. Tag 10 is result here but answer_list there, so bytes of one do not parse
   * as the other.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 24, 32, 42 }, new String[] { "result", "question_id", "is_end", "next", "answer_list" }, new Object[] { null, Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), null }, DovQA$RspGetResult.class);
  public DovQA$ErrorInfo result = new DovQA$ErrorInfo();
  public final PBUInt32Field question_id = PBField.initUInt32(0);
  public final PBUInt32Field is_end = PBField.initUInt32(0);
  public final PBUInt32Field next = PBField.initUInt32(0);
  public final PBRepeatMessageField<DovQA$AnswerInfo> answer_list = PBField.initRepeatMessage(DovQA$AnswerInfo.class);
}
