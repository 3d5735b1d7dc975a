/*
 * Response with the same layout as qqstory_service$RspAddGroupVideo: a qqstory_struct$ErrorInfo
 * result at field 1 and a qqstory_struct$ShareGroupInfo group_info at field 2.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;

public final class qqstory_service$RspCreateShareGroup
  extends MessageMicro<qqstory_service$RspCreateShareGroup>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "result", "group_info" }, new Object[] { null, null }, qqstory_service$RspCreateShareGroup.class);
  public qqstory_struct$ErrorInfo result = new qqstory_struct$ErrorInfo();
  /**
   * Because the wire layouts match, bytes of one type decode as the other. The two Java types are
   * still distinct.
   */
  public qqstory_struct$ShareGroupInfo group_info = new qqstory_struct$ShareGroupInfo();
}
