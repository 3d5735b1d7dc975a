/*
 * Keeps, for each chat keyed as "sessionType_friendUin", the latest received text message that
 * updateMessages has seen. onDestroy drops them all. The app argument is not kept.
 */
package com.tencent.mobileqq.doutu;

import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.ChatMessage;

import java.util.HashMap;
import java.util.List;

import mqq.manager.Manager;

/**
 * Sticker replies ("doutu"): follows each chat's messages and keeps the last sticker-worthy one,
 * the friend's last text, that a sticker suggestion answers.
 */
public class DoutuManager
  implements Manager
{
  private final HashMap<String, ChatMessage> lastReceived = new HashMap<String, ChatMessage>();

  public DoutuManager(QQAppInterface app) {}

  /** The chat's messages from position start on were shown: remembers the friend's last text. */
  public synchronized void updateMessages(List messages, SessionInfo sessionInfo, BaseChatPie chatPie, int start)
  {
    // Walks from the newest message back to start, so the first match is the most recent received
    // text. With 10 messages and start 7 it checks 9, 8 and 7; a negative start stops at 0.
    for (int i = messages.size() - 1; (i >= start) && (i >= 0); i--)
    {
      ChatMessage message = (ChatMessage)messages.get(i);
      if ((!message.isSend()) && (message instanceof com.tencent.mobileqq.data.MessageForText))
      {
        // A chat with no received text in that range keeps its earlier entry.
        this.lastReceived.put(sessionInfo.sessionType + "_" + sessionInfo.friendUin, message);
        return;
      }
    }
  }

  public void onDestroy()
  {
    this.lastReceived.clear();
  }
}
