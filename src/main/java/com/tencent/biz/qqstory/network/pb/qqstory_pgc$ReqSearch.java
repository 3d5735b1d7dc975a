/*
 * Search request with a keyword byte string and a list of qqstory_pgc$SearchType entries. Each
 * entry carries its own search_type, start_cookie and search_count.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class qqstory_pgc$ReqSearch
  extends MessageMicro<qqstory_pgc$ReqSearch>
{
  /**
   * Both tags use wire type 2 (10 is field 1, 18 is field 2). The repeated message field takes
   * null as its default because it has no scalar value.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "keyword", "type_list" }, new Object[] { ByteStringMicro.EMPTY, null }, qqstory_pgc$ReqSearch.class);
  public final PBBytesField keyword = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBRepeatMessageField<qqstory_pgc$SearchType> type_list = PBField.initRepeatMessage(qqstory_pgc$SearchType.class);
}
