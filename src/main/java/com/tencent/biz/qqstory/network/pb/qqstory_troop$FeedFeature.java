/*
 * Wire schema of per-feed totals, one entry of RspGetFeedFeature's feature_list, keyed by a string
 * feed_id.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/** What a feed (one day of stories) has gathered: its videos, likes and comments. */
public final class qqstory_troop$FeedFeature
  extends MessageMicro<qqstory_troop$FeedFeature>
{
  /**
   * feed_id is a string field here, so its default is "" rather than ByteStringMicro.EMPTY as in
   * the qqstory_struct messages; the three counts are varints at tags 16, 24 and 32.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 24, 32 }, new String[] { "feed_id", "video_count", "like_count", "comment_count" }, new Object[] { "", Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0) }, qqstory_troop$FeedFeature.class);
  public final PBStringField feed_id = PBField.initString("");
  public final PBUInt32Field video_count = PBField.initUInt32(0);
  public final PBUInt32Field like_count = PBField.initUInt32(0);
  public final PBUInt32Field comment_count = PBField.initUInt32(0);
}
