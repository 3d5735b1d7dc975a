/*
 * Response that carries only a dov130_struct ErrorInfo result on tag 10; its layout matches
 * RspDelTheme field for field.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;

public final class dov130_concentrate$RspModifyTheme
  extends MessageMicro<dov130_concentrate$RspModifyTheme>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "result" }, new Object[] { null }, dov130_concentrate$RspModifyTheme.class);
  public dov130_struct$ErrorInfo result = new dov130_struct$ErrorInfo();
}
