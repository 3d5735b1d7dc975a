/*
 * Response part nested in cmd0x941$RspBody as msg_rsp_one_collection_list. It holds a string
 * cookie, the collection id and the collection's repeated cmd0x941$StoryVideoSimpleInfo entries.
 */
package tencent.im.oidb.cmd0x941;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One page of a collection's videos; an empty cookie marks the last page.
 */
public final class cmd0x941$RspOneCollectionList
  extends MessageMicro<cmd0x941$RspOneCollectionList>
{
  /**
   * 10 and 26 are length-delimited fields 1 and 3, the cookie and the list; 16 is field 2, the id,
   * as a varint.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 26 }, new String[] { "bytes_next_cookie", "uint64_collection_id", "rpt_video_info" }, new Object[] { "", Long.valueOf(0L), null }, cmd0x941$RspOneCollectionList.class);
  public final PBStringField bytes_next_cookie = PBField.initString("");
  public final PBUInt64Field uint64_collection_id = PBField.initUInt64(0L);
  public final PBRepeatMessageField<cmd0x941$StoryVideoSimpleInfo> rpt_video_info = PBField.initRepeatMessage(cmd0x941$StoryVideoSimpleInfo.class);
}
