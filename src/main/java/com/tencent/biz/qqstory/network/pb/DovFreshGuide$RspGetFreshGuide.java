/*
 * Response message that pairs an ErrorInfo result with a repeated list of FreshGuideInfo messages.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class DovFreshGuide$RspGetFreshGuide
  extends MessageMicro<DovFreshGuide$RspGetFreshGuide>
{
  /**
   * Tags 10 and 18 are fields 1 and 2 with wire type 2 (length-delimited), which nested messages
   * require. Their defaults are null because message fields carry no scalar default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "result", "guide_info_list" }, new Object[] { null, null }, DovFreshGuide$RspGetFreshGuide.class);
  public DovFreshGuide$ErrorInfo result = new DovFreshGuide$ErrorInfo();
  public final PBRepeatMessageField<DovFreshGuide$FreshGuideInfo> guide_info_list = PBField.initRepeatMessage(DovFreshGuide$FreshGuideInfo.class);
}
