/*
 * Response that wraps only a qqstory_pgc$ErrorInfo under field 1 (tag 10 = 1×8+2).
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;

public final class qqstory_pgc$RspFollow
  extends MessageMicro<qqstory_pgc$RspFollow>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "result" }, new Object[] { null }, qqstory_pgc$RspFollow.class);
  /**
   * Allocated at construction, so a fresh response never has a null result.
   */
  public qqstory_pgc$ErrorInfo result = new qqstory_pgc$ErrorInfo();
}
