package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_struct$VideoReaderConf
  extends MessageMicro<qqstory_struct$VideoReaderConf>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "ban_type" }, new Object[] { Integer.valueOf(0) }, qqstory_struct$VideoReaderConf.class);
  public final PBUInt32Field ban_type = PBField.initUInt32(0);
}
