package com.tencent.mobileqq.data;

/** A voice message. This app records and sends no voice, so no record is made one. */
public class MessageForPtt
  extends ChatMessage
{
}
