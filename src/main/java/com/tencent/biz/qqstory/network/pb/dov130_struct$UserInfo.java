package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;

public final class dov130_struct$UserInfo
  extends MessageMicro<dov130_struct$UserInfo>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[0], new String[0], new Object[0], dov130_struct$UserInfo.class);
}
