/*
 * Declares a protobuf message whose field map gives tags 10 and 18: fields 1 and 2, both
 * length-delimited. They hold a nested FreshTaskInfo and a repeated list of VideoInfo messages.
 * Both have null defaults in the map, and the declarations below must keep the same order and
 * names.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class DovFreshGuide$FreshGuideInfo
  extends MessageMicro<DovFreshGuide$FreshGuideInfo>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "task_info", "video_info_list" }, new Object[] { null, null }, DovFreshGuide$FreshGuideInfo.class);
  public DovFreshGuide$FreshTaskInfo task_info = new DovFreshGuide$FreshTaskInfo();
  public final PBRepeatMessageField<DovFreshGuide$VideoInfo> video_info_list = PBField.initRepeatMessage(DovFreshGuide$VideoInfo.class);
}
