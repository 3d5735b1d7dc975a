/*
 * Response pairing a qqstory_pgc$ErrorInfo result (field 1) with a repeated list of
 * qqstory_pgc$UserInfo records (field 2).
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class qqstory_pgc$RspGetUserInfo
  extends MessageMicro<qqstory_pgc$RspGetUserInfo>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "result", "user_list" }, new Object[] { null, null }, qqstory_pgc$RspGetUserInfo.class);
  /**
   * Allocated at construction, so result.error_code can be read on a fresh object without a null
   * check.
   */
  public qqstory_pgc$ErrorInfo result = new qqstory_pgc$ErrorInfo();
  public final PBRepeatMessageField<qqstory_pgc$UserInfo> user_list = PBField.initRepeatMessage(qqstory_pgc$UserInfo.class);
}
