/*
 * Request with a union_id byte string, a uint32 start_index and a uint32 count.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_service$ReqGetShareGroupList
  extends MessageMicro<qqstory_service$ReqGetShareGroupList>
{
  /**
   * start_index is field 2 (tag 16) and count is field 3 (tag 24), both varints.
   * qqstory_service$RspGetShareGroupList returns uint32 is_end and next_index.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 24 }, new String[] { "union_id", "start_index", "count" }, new Object[] { ByteStringMicro.EMPTY, Integer.valueOf(0), Integer.valueOf(0) }, qqstory_service$ReqGetShareGroupList.class);
  public final PBBytesField union_id = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * Positions are given as a numeric index here, while the activity-feed and comment-list requests
   * use a byte-string cookie.
   */
  public final PBUInt32Field start_index = PBField.initUInt32(0);
  public final PBUInt32Field count = PBField.initUInt32(0);
}
