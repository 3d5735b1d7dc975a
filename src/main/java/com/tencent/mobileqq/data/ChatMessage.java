/*
 * Adds display flags to a message record. The fields are marked notColumn and are set while the
 * chat list is built rather than read from the record.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.notColumn;

/** A message shown in the chat list; isFlowMessage marks one shown as a flow (no bubble). */
public class ChatMessage
  extends MessageRecord
{
  @notColumn
  public boolean isFlowMessage;
  /** The row shows the time above the message. */
  @notColumn
  public boolean mNeedTimeStamp;
  /** The first message shows a gray line telling where the chat came from (mMessageSource). */
  @notColumn
  public boolean mNeedGrayTips;
  @notColumn
  public CharSequence mMessageSource;
}
