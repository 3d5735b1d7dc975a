/*
 * Request body naming the feeds whose features are wanted, as one repeated string field (tag 10);
 * GetFeedFeatureRequest fills it from its feedIds list.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBStringField;

public final class qqstory_troop$ReqGetFeedFeature
  extends MessageMicro<qqstory_troop$ReqGetFeedFeature>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "feed_id_list" }, new Object[] { "" }, qqstory_troop$ReqGetFeedFeature.class);
  public final PBRepeatField<String> feed_id_list = PBField.initRepeat(PBStringField.__repeatHelper__);
}
