/*
 * Request carrying only a name byte string at field 1 (tag 10 = 1×8+2).
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;

public final class qqstory_service$ReqCreateShareGroup
  extends MessageMicro<qqstory_service$ReqCreateShareGroup>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "name" }, new Object[] { ByteStringMicro.EMPTY }, qqstory_service$ReqCreateShareGroup.class);
  /**
   * Holds raw bytes that default to empty; no text encoding is fixed here.
   */
  public final PBBytesField name = PBField.initBytes(ByteStringMicro.EMPTY);
}
