/*
 * Response with a qqstory_struct$ErrorInfo result and a list of qqstory_struct$UserInfo. It uses
 * the struct-side types, not the qqstory_pgc$ classes with the same simple names.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class qqstory_service$RspGetUserInfo
  extends MessageMicro<qqstory_service$RspGetUserInfo>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "result", "user_list" }, new Object[] { null, null }, qqstory_service$RspGetUserInfo.class);
  public qqstory_struct$ErrorInfo result = new qqstory_struct$ErrorInfo();
  /**
   * The element class is qqstory_struct$UserInfo, so adding a qqstory_pgc$UserInfo to this list
   * does not compile.
   */
  public final PBRepeatMessageField<qqstory_struct$UserInfo> user_list = PBField.initRepeatMessage(qqstory_struct$UserInfo.class);
}
