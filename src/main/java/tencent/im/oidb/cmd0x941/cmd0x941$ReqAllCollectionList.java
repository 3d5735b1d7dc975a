/*
 * Request part nested in cmd0x941$ReqBody as msg_req_all_collection_list. It holds a string cookie
 * and five unsigned varints: collection type, uint32_need_url, collection count, video count and
 * sequence number.
 */
package tencent.im.oidb.cmd0x941;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One page of collections after the cookie, each with its first videos.
 */
public final class cmd0x941$ReqAllCollectionList
  extends MessageMicro<cmd0x941$ReqAllCollectionList>
{
  /**
   * 10 = 1×8+2 makes the cookie field 1, length-delimited; 16 through 48 are fields 2 to 6 as
   * varints.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 24, 32, 40, 48 }, new String[] { "bytes_cookie", "uint32_collection_type", "uint32_need_url", "uint64_collection_count", "uint64_video_count", "uint64_seq_num" }, new Object[] { "", Integer.valueOf(0), Integer.valueOf(0), Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L) }, cmd0x941$ReqAllCollectionList.class);
  /**
   * A string field despite its bytes prefix; empty by default.
   */
  public final PBStringField bytes_cookie = PBField.initString("");
  public final PBUInt32Field uint32_collection_type = PBField.initUInt32(0);
  public final PBUInt32Field uint32_need_url = PBField.initUInt32(0);
  public final PBUInt64Field uint64_collection_count = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_video_count = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_seq_num = PBField.initUInt64(0L);
}
