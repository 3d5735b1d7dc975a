/*
 * Request holding a repeated node_list of qqstory_struct$LoadMoreReqNode messages.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class qqstory_service$ReqLoadMoreActivityFeedVideos
  extends MessageMicro<qqstory_service$ReqLoadMoreActivityFeedVideos>
{
  /**
   * The field is a repeated message, so its default is null and its tag, 10 = 1×8+2, is
   * length-delimited.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "node_list" }, new Object[] { null }, qqstory_service$ReqLoadMoreActivityFeedVideos.class);
  public final PBRepeatMessageField<qqstory_struct$LoadMoreReqNode> node_list = PBField.initRepeatMessage(qqstory_struct$LoadMoreReqNode.class);
}
