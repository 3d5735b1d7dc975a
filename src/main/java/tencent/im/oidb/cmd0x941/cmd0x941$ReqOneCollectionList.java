/*
 * Request part nested in cmd0x941$ReqBody as msg_req_one_collection_list, naming a collection id,
 * a video count and a string cookie.
 */
package tencent.im.oidb.cmd0x941;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * One page of a collection's videos after the cookie.
 */
public final class cmd0x941$ReqOneCollectionList
  extends MessageMicro<cmd0x941$ReqOneCollectionList>
{
  /**
   * 10 is field 1 length-delimited (the string cookie); 16 and 24 are fields 2 and 3 as unsigned
   * 64-bit varints.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 24 }, new String[] { "bytes_cookie", "uint64_collection_id", "uint64_video_count" }, new Object[] { "", Long.valueOf(0L), Long.valueOf(0L) }, cmd0x941$ReqOneCollectionList.class);
  public final PBStringField bytes_cookie = PBField.initString("");
  public final PBUInt64Field uint64_collection_id = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_video_count = PBField.initUInt64(0L);
}
