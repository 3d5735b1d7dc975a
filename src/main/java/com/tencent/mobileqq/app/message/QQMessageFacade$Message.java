/*
 * Adds only emoRecentMsg to MessageRecord; every other field is the record's own.
 */
package com.tencent.mobileqq.app.message;

import com.tencent.mobileqq.data.MessageRecord;

/** A conversation's last message as the lists show it: the record plus its text with faces drawn (emoRecentMsg). */
public class QQMessageFacade$Message
  extends MessageRecord
{
  public CharSequence emoRecentMsg;
}
