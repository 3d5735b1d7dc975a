/*
 * Share-group list response with a qqstory_struct$ErrorInfo result, a list of
 * qqstory_struct$ShareGroupInfo, a uint32 is_end and a uint32 next_index.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_service$RspGetShareGroupList
  extends MessageMicro<qqstory_service$RspGetShareGroupList>
{
  /**
   * Tags 24 and 32 make is_end and next_index varint fields 3 and 4.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 32 }, new String[] { "result", "group_list", "is_end", "next_index" }, new Object[] { null, null, Integer.valueOf(0), Integer.valueOf(0) }, qqstory_service$RspGetShareGroupList.class);
  public qqstory_struct$ErrorInfo result = new qqstory_struct$ErrorInfo();
  public final PBRepeatMessageField<qqstory_struct$ShareGroupInfo> group_list = PBField.initRepeatMessage(qqstory_struct$ShareGroupInfo.class);
  public final PBUInt32Field is_end = PBField.initUInt32(0);
  /**
   * A uint32, like start_index in qqstory_service$ReqGetShareGroupList, so it can be assigned
   * there without conversion.
   */
  public final PBUInt32Field next_index = PBField.initUInt32(0);
}
