/*
 * Response body of a troop story list page: error_code and error_msg, a repeated TroopStoryItem
 * list, and uint32 is_end and next_cookie.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_troop$RspGetTroopStoryList
  extends MessageMicro<qqstory_troop$RspGetTroopStoryList>
{
  /**
   * next_cookie is a uint32 like the request's start_cookie, so it fits that field unchanged;
   * is_end is a varint at tag 32 that reads 0 when not sent.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 32, 40 }, new String[] { "error_code", "error_msg", "items", "is_end", "next_cookie" }, new Object[] { Integer.valueOf(0), "", null, Integer.valueOf(0), Integer.valueOf(0) }, qqstory_troop$RspGetTroopStoryList.class);
  public final PBUInt32Field error_code = PBField.initUInt32(0);
  public final PBStringField error_msg = PBField.initString("");
  public final PBRepeatMessageField<qqstory_troop$TroopStoryItem> items = PBField.initRepeatMessage(qqstory_troop$TroopStoryItem.class);
  public final PBUInt32Field is_end = PBField.initUInt32(0);
  public final PBUInt32Field next_cookie = PBField.initUInt32(0);
}
