/*
 * Feed response with a qqstory_struct$ErrorInfo result, a list of qqstory_struct$ActivityFeedNode
 * entries, a uint32 is_end and a cookie byte string.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_service$RspGetActivityFeeds
  extends MessageMicro<qqstory_service$RspGetActivityFeeds>
{
  /**
   * Tags 10, 18, 24 and 34 map to fields 1–4. Here cookie is field 4 (34 = 4×8+2), while in
   * qqstory_service$ReqGetActivityFeeds the cookie is field 1.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 34 }, new String[] { "result", "feed_list", "is_end", "cookie" }, new Object[] { null, null, Integer.valueOf(0), ByteStringMicro.EMPTY }, qqstory_service$RspGetActivityFeeds.class);
  public qqstory_struct$ErrorInfo result = new qqstory_struct$ErrorInfo();
  public final PBRepeatMessageField<qqstory_struct$ActivityFeedNode> feed_list = PBField.initRepeatMessage(qqstory_struct$ActivityFeedNode.class);
  public final PBUInt32Field is_end = PBField.initUInt32(0);
  /**
   * Has the same byte-string type as ReqGetActivityFeeds.cookie, so it can be copied there without
   * conversion.
   */
  public final PBBytesField cookie = PBField.initBytes(ByteStringMicro.EMPTY);
}
