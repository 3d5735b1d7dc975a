/*
 * Question record with byte-string question text, a repeated byte-string option list, and two
 * unsigned 64-bit values, start_ts and end_ts.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class DovQA$QuestionInfo
  extends MessageMicro<DovQA$QuestionInfo>
{
  /**
   * The timestamps use tags 24 and 32, fields 3 and 4 as varints, and take Long defaults because
   * they are 64-bit. Option's EMPTY default is its per-element default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 32 }, new String[] { "question", "option", "start_ts", "end_ts" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Long.valueOf(0L), Long.valueOf(0L) }, DovQA$QuestionInfo.class);
  public final PBBytesField question = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBRepeatField<ByteStringMicro> option = PBField.initRepeat(PBBytesField.__repeatHelper__);
  public final PBUInt64Field start_ts = PBField.initUInt64(0L);
  public final PBUInt64Field end_ts = PBField.initUInt64(0L);
}
