/*
 * Request message that carries a repeated list of unsigned 32-bit task ids. Tag 8 is field 1 with
 * the varint wire type, so each id is written as its own entry rather than packed together.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class DovFreshGuide$ReqGetFreshGuide
  extends MessageMicro<DovFreshGuide$ReqGetFreshGuide>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "task_id_list" }, new Object[] { Integer.valueOf(0) }, DovFreshGuide$ReqGetFreshGuide.class);
  public final PBRepeatField<Integer> task_id_list = PBField.initRepeat(PBUInt32Field.__repeatHelper__);
}
