/*
 * Wire message for one collection entry: an unsigned id, type, time, video and view counts, a
 * string cookie, a repeated list of cmd0x941$StoryVideoSimpleInfo and a string feed id.
 * cmd0x941$RspAllCollectionList repeats it.
 */
package tencent.im.oidb.cmd0x941;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One collection: its id, kind (0 default, 1 a day or album, 2 the total), time, counts, first
 * videos and the story feed it plays as.
 */
public final class cmd0x941$DateVideoCollection
  extends MessageMicro<cmd0x941$DateVideoCollection>
{
  /**
   * Tags 8 to 40 are fields 1 to 5 as varints. Tags 50, 58 and 66 are fields 6 to 8
   * length-delimited, with "" as the string defaults and null for the list.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 32, 40, 50, 58, 66 }, new String[] { "uint64_collection_id", "uint32_collection_type", "uint32_collection_time", "uint32_video_count", "uint32_view_times", "bytes_next_cookie", "rpt_video_info", "str_feed_id" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), "", null, "" }, cmd0x941$DateVideoCollection.class);
  public final PBUInt64Field uint64_collection_id = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_collection_type = PBField.initUInt32(0);
  public final PBUInt32Field uint32_collection_time = PBField.initUInt32(0);
  public final PBUInt32Field uint32_video_count = PBField.initUInt32(0);
  public final PBUInt32Field uint32_view_times = PBField.initUInt32(0);
  /**
   * Despite the bytes prefix it is a string field, so it is read and set as a Java String.
   */
  public final PBStringField bytes_next_cookie = PBField.initString("");
  public final PBRepeatMessageField<cmd0x941$StoryVideoSimpleInfo> rpt_video_info = PBField.initRepeatMessage(cmd0x941$StoryVideoSimpleInfo.class);
  public final PBStringField str_feed_id = PBField.initString("");
}
