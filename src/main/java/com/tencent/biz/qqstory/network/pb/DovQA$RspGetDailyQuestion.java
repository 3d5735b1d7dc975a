/*
 * Daily question response: a nested ErrorInfo result, a question_id, a nested QuestionInfo, and
 * byte-string bck_url and my_answer.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class DovQA$RspGetDailyQuestion
  extends MessageMicro<DovQA$RspGetDailyQuestion>
{
  /**
   * The two nested messages (tags 10 and 26) default to null in the array, while their field
   * objects below start as fresh instances. Tag 16 is the varint question_id, and 34 and 42 are
   * fields 4 and 5 as bytes.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 26, 34, 42 }, new String[] { "result", "question_id", "question_info", "bck_url", "my_answer" }, new Object[] { null, Integer.valueOf(0), null, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, DovQA$RspGetDailyQuestion.class);
  public DovQA$ErrorInfo result = new DovQA$ErrorInfo();
  public final PBUInt32Field question_id = PBField.initUInt32(0);
  public DovQA$QuestionInfo question_info = new DovQA$QuestionInfo();
  public final PBBytesField bck_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField my_answer = PBField.initBytes(ByteStringMicro.EMPTY);
}
