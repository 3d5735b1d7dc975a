/*
 * Message class whose field map is built from three empty arrays, so it declares no fields at all.
 */
package com.tencent.pb.addcontacts;

import com.tencent.mobileqq.pb.MessageMicro;

/** The hot-word record of an account search page; no field is read in this app. */
public final class AccountSearchPb$hotwordrecord
  extends MessageMicro<AccountSearchPb$hotwordrecord>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[0], new String[0], new Object[0], AccountSearchPb$hotwordrecord.class);
}
