/*
 * Request carrying only a vid byte string at field 1 (tag 10).
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;

public final class qqstory_service$ReqReportEvil
  extends MessageMicro<qqstory_service$ReqReportEvil>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "vid" }, new Object[] { ByteStringMicro.EMPTY }, qqstory_service$ReqReportEvil.class);
  /**
   * Defaults to empty bytes; nothing here checks that a vid was set before encoding.
   */
  public final PBBytesField vid = PBField.initBytes(ByteStringMicro.EMPTY);
}
