package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.notColumn;

/** A message shown in the chat list; isFlowMessage marks one shown as a flow (no bubble). */
public class ChatMessage
  extends MessageRecord
{
  @notColumn
  public boolean isFlowMessage;
  /** The bubble has been laid out once (the list shows the time above it only then). */
  @notColumn
  public boolean mNeedTimeStamp;
}
