/*
 * Request with no fields; its field map is built from three empty arrays.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;

public final class DovQA$ReqGetDailyQuestion
  extends MessageMicro<DovQA$ReqGetDailyQuestion>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[0], new String[0], new Object[0], DovQA$ReqGetDailyQuestion.class);
}
