/*
 * One block of search output: the search_type it belongs to, a next_cookie byte string, a uint32
 * is_end, and the matching qqstory_pgc$UserInfo records.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_pgc$SearchResult
  extends MessageMicro<qqstory_pgc$SearchResult>
{
  /**
   * Tags 8, 18, 24 and 34 give fields 1–4 as varint, length-delimited, varint and
   * length-delimited. For example, 34 = 4×8+2 for user_list.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24, 34 }, new String[] { "search_type", "next_cookie", "is_end", "user_list" }, new Object[] { Integer.valueOf(0), ByteStringMicro.EMPTY, Integer.valueOf(0), null }, qqstory_pgc$SearchResult.class);
  public final PBUInt32Field search_type = PBField.initUInt32(0);
  public final PBBytesField next_cookie = PBField.initBytes(ByteStringMicro.EMPTY);
  /**
   * is_end is declared uint32 rather than bool, and it reads 0 when absent from the wire.
   */
  public final PBUInt32Field is_end = PBField.initUInt32(0);
  public final PBRepeatMessageField<qqstory_pgc$UserInfo> user_list = PBField.initRepeatMessage(qqstory_pgc$UserInfo.class);
}
