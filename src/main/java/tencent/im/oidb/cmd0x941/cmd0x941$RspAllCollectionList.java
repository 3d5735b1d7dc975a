/*
 * Response part nested in cmd0x941$RspBody, holding a total video count, a string cookie, a
 * sequence number and a repeated list of cmd0x941$DateVideoCollection.
 */
package tencent.im.oidb.cmd0x941;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One page of collections; an empty cookie marks the last page.
 */
public final class cmd0x941$RspAllCollectionList
  extends MessageMicro<cmd0x941$RspAllCollectionList>
{
  /**
   * 8 and 24 are varint fields 1 and 3; 18 and 34 are length-delimited fields 2 and 4, the cookie
   * string and the collection list, whose default is null.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24, 34 }, new String[] { "uint64_total_video_count", "bytes_next_cookie", "uint64_seqno", "rpt_collection_list" }, new Object[] { Long.valueOf(0L), "", Long.valueOf(0L), null }, cmd0x941$RspAllCollectionList.class);
  public final PBUInt64Field uint64_total_video_count = PBField.initUInt64(0L);
  public final PBStringField bytes_next_cookie = PBField.initString("");
  public final PBUInt64Field uint64_seqno = PBField.initUInt64(0L);
  public final PBRepeatMessageField<cmd0x941$DateVideoCollection> rpt_collection_list = PBField.initRepeatMessage(cmd0x941$DateVideoCollection.class);
}
