/*
 * Adds only an in-memory container reference, marked notColumn, to a chat message.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.activity.aio.item.ArkAppContainer;
import com.tencent.mobileqq.persistence.notColumn;

/** An app card message; arkContainer is the card's container while its bubble is shown. */
public class MessageForArkApp
  extends ChatMessage
{
  @notColumn
  public ArkAppContainer arkContainer;
}
