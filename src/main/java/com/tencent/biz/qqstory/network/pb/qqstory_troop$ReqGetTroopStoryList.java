/*
 * Request body of two varints: troop_uin as uint64 in field 1 (tag 8) with a Long default, and
 * start_cookie as uint32 in field 2 (tag 16), which starts at 0.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class qqstory_troop$ReqGetTroopStoryList
  extends MessageMicro<qqstory_troop$ReqGetTroopStoryList>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16 }, new String[] { "troop_uin", "start_cookie" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0) }, qqstory_troop$ReqGetTroopStoryList.class);
  public final PBUInt64Field troop_uin = PBField.initUInt64(0L);
  public final PBUInt32Field start_cookie = PBField.initUInt32(0);
}
