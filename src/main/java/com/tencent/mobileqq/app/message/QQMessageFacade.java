/*
 * Every read goes through query, which loads rows under the facade's lock and rebuilds each one as
 * the record class of its msgtype before parsing it, so callers get records of the message's own
 * type. Writes also hold the lock around the store, then tell the observers outside it. The entity
 * manager is created on first use. The lookups by uniseq, server uid and sequence each return the
 * first match, or null.
 */
package com.tencent.mobileqq.app.message;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.proxy.RecentUserProxy;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.data.RecentUser;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.service.message.MessageRecordFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The account's messages by conversation (uin and type), kept in its database in the order they
 * came. Adding a message moves its conversation to the top of the recent list; observers hear of
 * each message added or changed (the record is the argument).
 */
public class QQMessageFacade
  extends Observable
{
  private final QQAppInterface app;
  /**
   * Created lazily by em(), under the facade's lock.
   */
  private EntityManager em;

  public QQMessageFacade(QQAppInterface app)
  {
    this.app = app;
  }

  private synchronized EntityManager em()
  {
    if (this.em == null) {
      this.em = this.app.getEntityManagerFactory().createEntityManager();
    }
    return this.em;
  }

  /** Stores the message, moves its conversation up the recent list and tells the observers. */
  public void addMessage(MessageRecord message, String selfUin)
  {
    if (message.selfuin == null) {
      message.selfuin = selfUin;
    }
    // A zero uniseq gets a new one before storing, so every stored record can be found by
    // findMessageByUniseq.
    if (message.uniseq == 0L) {
      message.uniseq = MessageRecordFactory.nextUniseq();
    }
    synchronized (this)
    {
      message.prewrite();
      em().persist(message);
    }
    RecentUserProxy proxy = this.app.getProxyManager().getRecentUserProxy();
    RecentUser user = proxy.findOrCreateRecentUser(message.frienduin, message.istroop);
    // lastmsgtime only grows: a history message at time 100 arriving after one at 200 leaves 200,
    // so old messages do not reorder the recent list.
    user.lastmsgtime = Math.max(user.lastmsgtime, message.time);
    proxy.saveRecentUser(user);
    // Observers get the record after it is stored and the recent list is saved.
    notifyChanged(message);
  }

  /** Stores the changed fields of a stored message (e.g. its send state) and tells the observers. */
  public void updateMessage(MessageRecord message)
  {
    synchronized (this)
    {
      message.prewrite();
      em().update(message);
    }
    notifyChanged(message);
  }

  private void notifyChanged(MessageRecord message)
  {
    // Observable sends nothing unless setChanged is called before notifyObservers.
    setChanged();
    notifyObservers(message);
  }

  /** The conversation's messages, oldest first, each as the record of its type; empty when it has none. */
  public List<MessageRecord> getMessageList(String uin, int type)
  {
    return query("frienduin=? AND istroop=?", new String[] { uin, String.valueOf(type) }, null);
  }

  /** The conversation's last message, or an empty record when it has none. */
  public MessageRecord getLastMessage(String uin, int type)
  {
    // With limit 1 the order flips to newest first, so the one row returned is the latest, and
    // ties on time go to the higher _id.
    List<MessageRecord> list = query("frienduin=? AND istroop=?", new String[] { uin, String.valueOf(type) }, "1");
    if (list.isEmpty())
    {
      // An empty record, with only uin and type set, is returned instead of null, so callers need
      // no null test.
      MessageRecord empty = new MessageRecord();
      empty.frienduin = uin;
      empty.istroop = type;
      return empty;
    }
    return list.get(0);
  }

  public MessageRecord findMessageByUniseq(String uin, int type, long uniseq)
  {
    List<MessageRecord> list = query("frienduin=? AND istroop=? AND uniseq=?", new String[] { uin, String.valueOf(type), String.valueOf(uniseq) }, null);
    return list.isEmpty() ? null : list.get(0);
  }

  /** The message the server knows by msgUid in the conversation, or null. */
  public MessageRecord findMessageByUid(String uin, int type, long msgUid)
  {
    List<MessageRecord> list = query("frienduin=? AND istroop=? AND msgUid=?", new String[] { uin, String.valueOf(type), String.valueOf(msgUid) }, null);
    return list.isEmpty() ? null : list.get(0);
  }

  public void removeMessage(String uin, int type, long uniseq)
  {
    // Looked up first, so an unknown uniseq removes nothing and tells no one.
    MessageRecord message = findMessageByUniseq(uin, type, uniseq);
    if (message != null)
    {
      synchronized (this)
      {
        em().remove(message);
      }
      // Observers get the removed record too, the same notice they get for an add or a change.
      notifyChanged(message);
    }
  }

  /** Unread messages of the conversation. */
  public int getUnreadCount(String uin, int type)
  {
    // Counts by loading and parsing every unread row of the conversation.
    return query("frienduin=? AND istroop=? AND isread=0", new String[] { uin, String.valueOf(type) }, null).size();
  }

  /** Unread messages of all conversations. */
  public int getUnreadCount()
  {
    return query("isread=0", null, null).size();
  }

  /** Marks the conversation's messages read. */
  public void setReaded(String uin, int type)
  {
    // Each message is updated and announced on its own, so observers hear once for every unread
    // message.
    for (MessageRecord message : query("frienduin=? AND istroop=? AND isread=0", new String[] { uin, String.valueOf(type) }, null))
    {
      message.isread = true;
      updateMessage(message);
    }
  }

  /** Rows that match, oldest first; with limit "1" only the newest. */
  private List<MessageRecord> query(String selection, String[] args, String limit)
  {
    List rows;
    synchronized (this)
    {
      rows = em().query(MessageRecord.class, MessageRecord.TABLE, false, selection, args, null, null,
          limit == null ? "time ASC, _id ASC" : "time DESC, _id DESC", limit);
    }
    ArrayList<MessageRecord> list = new ArrayList<MessageRecord>();
    if (rows != null) {
      for (Object row : rows)
      {
        MessageRecord stored = (MessageRecord)row;
        // Rebuilt through MessageRecordFactory by msgtype, then filled from the stored row with
        // copyFrom.
        MessageRecord message = MessageRecordFactory.createMessageRecord(stored.msgtype);
        message.copyFrom(stored);
        message.parse();
        list.add(message);
      }
    }
    return list;
  }

  /** The message of the conversation (uin, type) with sequence number seq, or null. */
  public MessageRecord findMessage(String uin, int type, long seq)
  {
    List<MessageRecord> list = query("frienduin=? AND istroop=? AND shmsgseq=?", new String[] { uin, String.valueOf(type), String.valueOf(seq) }, null);
    return list.isEmpty() ? null : list.get(0);
  }
}
