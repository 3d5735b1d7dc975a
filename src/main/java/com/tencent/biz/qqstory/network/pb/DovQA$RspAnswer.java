/*
 * Response that holds only a nested DovQA ErrorInfo result, on tag 10 (field 1, length-delimited).
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;

public final class DovQA$RspAnswer
  extends MessageMicro<DovQA$RspAnswer>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "result" }, new Object[] { null }, DovQA$RspAnswer.class);
  public DovQA$ErrorInfo result = new DovQA$ErrorInfo();
}
