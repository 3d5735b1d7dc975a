package com.tencent.mobileqq.app.message;

import com.tencent.mobileqq.data.MessageRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The account's messages by conversation (uin and type), in the order they came. */
public class QQMessageFacade
{
  private final HashMap<String, List<MessageRecord>> messages = new HashMap<String, List<MessageRecord>>();

  public synchronized void addMessage(MessageRecord message, String selfUin)
  {
    String key = message.frienduin + "_" + message.istroop;
    List<MessageRecord> list = this.messages.get(key);
    if (list == null)
    {
      list = new ArrayList<MessageRecord>();
      this.messages.put(key, list);
    }
    list.add(message);
  }

  /** A copy of the conversation's messages, empty when it has none. */
  public synchronized List<MessageRecord> getMessageList(String uin, int type)
  {
    List<MessageRecord> list = this.messages.get(uin + "_" + type);
    return list == null ? new ArrayList<MessageRecord>() : new ArrayList<MessageRecord>(list);
  }

  /** The message of the conversation (uin, type) with sequence number seq, or null. */
  public synchronized MessageRecord findMessage(String uin, int type, long seq)
  {
    List<MessageRecord> list = this.messages.get(uin + "_" + type);
    if (list != null) {
      for (MessageRecord m : list) {
        if (m.shmsgseq == seq) {
          return m;
        }
      }
    }
    return null;
  }
}
