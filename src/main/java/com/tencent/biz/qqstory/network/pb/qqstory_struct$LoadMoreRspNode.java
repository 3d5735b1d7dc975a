/*
 * Wire schema of a bytes feed_id, two uint32 values and a repeated VideoInfo list.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_struct$LoadMoreRspNode
  extends MessageMicro<qqstory_struct$LoadMoreRspNode>
{
  /**
   * Tags 10, 16, 24, 34 match FeedComment's first four, but here field 2 is is_end and field 3 is
   * next, the reverse of FeedComment's video_next then video_isend.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 24, 34 }, new String[] { "feed_id", "is_end", "next", "video_list" }, new Object[] { ByteStringMicro.EMPTY, Integer.valueOf(0), Integer.valueOf(0), null }, qqstory_struct$LoadMoreRspNode.class);
  public final PBBytesField feed_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field is_end = PBField.initUInt32(0);
  public final PBUInt32Field next = PBField.initUInt32(0);
  public final PBRepeatMessageField<dov130_struct$VideoInfo> video_list = PBField.initRepeatMessage(dov130_struct$VideoInfo.class);
}
