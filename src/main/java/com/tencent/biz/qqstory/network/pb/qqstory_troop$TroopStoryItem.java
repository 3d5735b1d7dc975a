/*
 * Wire schema of one troop story list row, carried in RspGetTroopStoryList.items.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/** One row of a troop's story list: a day (item_type 1, feed_id, publish_count) or a video (item_type 2, vid). */
public final class qqstory_troop$TroopStoryItem
  extends MessageMicro<qqstory_troop$TroopStoryItem>
{
  /**
   * item_type and publish_count are varints (tags 8, 24) and feed_id and vid are strings (tags 18,
   * 34); fields not sent read back as their defaults, 0 or "".
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24, 34 }, new String[] { "item_type", "feed_id", "publish_count", "vid" }, new Object[] { Integer.valueOf(0), "", Integer.valueOf(0), "" }, qqstory_troop$TroopStoryItem.class);
  public final PBUInt32Field item_type = PBField.initUInt32(0);
  public final PBStringField feed_id = PBField.initString("");
  public final PBUInt32Field publish_count = PBField.initUInt32(0);
  public final PBStringField vid = PBField.initString("");
}
