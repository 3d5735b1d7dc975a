/*
 * Response holding a qqstory_struct$ErrorInfo result and a node_list of
 * qqstory_struct$LoadMoreRspNode messages.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class qqstory_service$RspLoadMoreActivityFeedVideos
  extends MessageMicro<qqstory_service$RspLoadMoreActivityFeedVideos>
{
  /**
   * Here node_list is field 2, while the request's node_list of LoadMoreReqNode is field 1. The
   * two lists also hold different element types.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "result", "node_list" }, new Object[] { null, null }, qqstory_service$RspLoadMoreActivityFeedVideos.class);
  public qqstory_struct$ErrorInfo result = new qqstory_struct$ErrorInfo();
  public final PBRepeatMessageField<qqstory_struct$LoadMoreRspNode> node_list = PBField.initRepeatMessage(qqstory_struct$LoadMoreRspNode.class);
}
