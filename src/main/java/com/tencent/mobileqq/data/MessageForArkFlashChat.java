/*
 * Same shape as MessageForArkApp but holding an ArkFlashChatContainerWrapper; the field is marked
 * notColumn.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.activity.aio.item.ArkFlashChatContainerWrapper;
import com.tencent.mobileqq.persistence.notColumn;

/** A flash-chat (animated app-card text) message; arkContainer is its container while its bubble is shown. */
public class MessageForArkFlashChat
  extends ChatMessage
{
  @notColumn
  public ArkFlashChatContainerWrapper arkContainer;
}
