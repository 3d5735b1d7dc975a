package com.tencent.mobileqq.activity.aio.item;

/** The app-card container of a flash-chat message. */
public class ArkFlashChatContainerWrapper
  extends ArkAppContainer
{
}
