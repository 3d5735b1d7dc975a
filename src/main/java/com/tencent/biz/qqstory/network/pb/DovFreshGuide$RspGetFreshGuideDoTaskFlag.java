/*
 * Response that holds an ErrorInfo result and an unsigned 32-bit do_task_flag.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class DovFreshGuide$RspGetFreshGuideDoTaskFlag
  extends MessageMicro<DovFreshGuide$RspGetFreshGuideDoTaskFlag>
{
  /**
   * Tag 10 is field 1, length-delimited, for the nested result. Tag 16 is field 2, a varint, for
   * the flag, and its default 0 matches initUInt32(0) below.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16 }, new String[] { "result", "do_task_flag" }, new Object[] { null, Integer.valueOf(0) }, DovFreshGuide$RspGetFreshGuideDoTaskFlag.class);
  public DovFreshGuide$ErrorInfo result = new DovFreshGuide$ErrorInfo();
  public final PBUInt32Field do_task_flag = PBField.initUInt32(0);
}
