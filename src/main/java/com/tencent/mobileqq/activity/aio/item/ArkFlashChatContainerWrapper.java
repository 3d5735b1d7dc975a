package com.tencent.mobileqq.activity.aio.item;

/** The Ark container of a flash-chat message. */
public class ArkFlashChatContainerWrapper
  extends ArkAppContainer
{
}
