/*
 * Response body carrying a uint32 error_code, a string error_msg and a repeated FeedFeature list;
 * GetFeedFeatureRequest copies all three into its Response.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_troop$RspGetFeedFeature
  extends MessageMicro<qqstory_troop$RspGetFeedFeature>
{
  /**
   * Unlike the qqstory_service responses read through a nested result, the error fields sit
   * directly on this message.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26 }, new String[] { "error_code", "error_msg", "feature_list" }, new Object[] { Integer.valueOf(0), "", null }, qqstory_troop$RspGetFeedFeature.class);
  public final PBUInt32Field error_code = PBField.initUInt32(0);
  public final PBStringField error_msg = PBField.initString("");
  public final PBRepeatMessageField<qqstory_troop$FeedFeature> feature_list = PBField.initRepeatMessage(qqstory_troop$FeedFeature.class);
}
