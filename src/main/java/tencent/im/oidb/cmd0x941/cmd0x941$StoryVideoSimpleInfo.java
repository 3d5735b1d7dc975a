/*
 * Wire message for a video in a collection: string vid, cover, union id and url, an unsigned
 * 64-bit create time, and attribute bytes. The collection responses repeat it.
 */
package tencent.im.oidb.cmd0x941;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * A video of a collection.
 */
public final class cmd0x941$StoryVideoSimpleInfo
  extends MessageMicro<cmd0x941$StoryVideoSimpleInfo>
{
  /**
   * Every tag but 24 (field 3, create_time, a varint) is length-delimited; video_attr alone
   * defaults to empty bytes rather than "".
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 34, 42, 50 }, new String[] { "vid", "video_cover", "create_time", "union_id", "video_attr", "url" }, new Object[] { "", "", Long.valueOf(0L), "", ByteStringMicro.EMPTY, "" }, cmd0x941$StoryVideoSimpleInfo.class);
  public final PBStringField vid = PBField.initString("");
  public final PBStringField video_cover = PBField.initString("");
  public final PBUInt64Field create_time = PBField.initUInt64(0L);
  public final PBStringField union_id = PBField.initString("");
  public final PBBytesField video_attr = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBStringField url = PBField.initString("");
}
