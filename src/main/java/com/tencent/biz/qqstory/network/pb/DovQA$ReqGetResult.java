/*
 * Same layout as ReqGetDailyAnswers: question_id, start and num on varint tags 8, 16 and 24.
 * RspGetResult carries its own is_end and next.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class DovQA$ReqGetResult
  extends MessageMicro<DovQA$ReqGetResult>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24 }, new String[] { "question_id", "start", "num" }, new Object[] { Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0) }, DovQA$ReqGetResult.class);
  public final PBUInt32Field question_id = PBField.initUInt32(0);
  public final PBUInt32Field start = PBField.initUInt32(0);
  public final PBUInt32Field num = PBField.initUInt32(0);
}
