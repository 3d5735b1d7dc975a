/*
 * Search response with a qqstory_pgc$ErrorInfo result and result_list, which holds one
 * qqstory_pgc$SearchResult per entry.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class qqstory_pgc$RspSearch
  extends MessageMicro<qqstory_pgc$RspSearch>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "result", "result_list" }, new Object[] { null, null }, qqstory_pgc$RspSearch.class);
  public qqstory_pgc$ErrorInfo result = new qqstory_pgc$ErrorInfo();
  /**
   * Each SearchResult carries its own search_type, next_cookie and is_end, so that state is kept
   * per entry rather than once per response.
   */
  public final PBRepeatMessageField<qqstory_pgc$SearchResult> result_list = PBField.initRepeatMessage(qqstory_pgc$SearchResult.class);
}
