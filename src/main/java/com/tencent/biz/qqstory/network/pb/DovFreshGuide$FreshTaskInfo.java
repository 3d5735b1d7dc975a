/*
 * Describes a one-field protobuf message that holds an unsigned 32-bit task_id, so it can be
 * serialized and parsed through the MessageMicro runtime.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class DovFreshGuide$FreshTaskInfo
  extends MessageMicro<DovFreshGuide$FreshTaskInfo>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "task_id" }, new Object[] { Integer.valueOf(0) }, DovFreshGuide$FreshTaskInfo.class);
  public final PBUInt32Field task_id = PBField.initUInt32(0);
}
