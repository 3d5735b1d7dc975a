/*
 * Request message that declares no fields at all. The three parallel arrays passed to initFieldMap
 * are all empty.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;

public final class DovFreshGuide$ReqGetFreshGuideDoTaskFlag
  extends MessageMicro<DovFreshGuide$ReqGetFreshGuideDoTaskFlag>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[0], new String[0], new Object[0], DovFreshGuide$ReqGetFreshGuideDoTaskFlag.class);
}
