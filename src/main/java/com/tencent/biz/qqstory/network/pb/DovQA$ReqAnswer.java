/*
 * Request that names a question_id and an answer_id, both unsigned 32-bit.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class DovQA$ReqAnswer
  extends MessageMicro<DovQA$ReqAnswer>
{
  /**
   * Tags 8 and 16 are fields 1 and 2, encoded as varints.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16 }, new String[] { "question_id", "answer_id" }, new Object[] { Integer.valueOf(0), Integer.valueOf(0) }, DovQA$ReqAnswer.class);
  public final PBUInt32Field question_id = PBField.initUInt32(0);
  public final PBUInt32Field answer_id = PBField.initUInt32(0);
}
