/*
 * Holds the columns that every message kind stores in the one table named by getTableName, plus
 * the two hooks that subclasses override to pack their own data. init fills in the identity of a
 * new message and uses one sequence number for both sequence fields. copyFrom copies every stored
 * column. Callers run prewrite just before storing and parse just after loading.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.Entity;

/**
 * A message of a conversation: whose conversation (frienduin, istroop), who sent it, its type,
 * text and body, its sequence and time. All kinds of message share one table; a kind keeps what
 * it adds in msg and msgData (prewrite before storing, parse after reading).
 */
public class MessageRecord
  extends Entity
{
  public static final String TABLE = "mr_message";
  /** extraflag while the message is on its way, and when sending it failed. */
  public static final int EXTRA_FLAG_SENDING = 32768;
  /**
   * 32772 is 32768 plus 4, so a test of the 32768 bit alone matches both the sending and the
   * failed state.
   */
  public static final int EXTRA_FLAG_SEND_FAILED = 32772;

  public String selfuin;
  public String frienduin;
  public String senderuin;
  public int istroop;
  public int msgtype;
  public String msg;
  public byte[] msgData;
  public long time;
  public long shmsgseq;
  public long msgseq;
  public long msgUid;
  public long uniseq;
  public boolean isread;
  /** 1 sent from this device, 0 received. */
  public int issend;
  public int extraflag;
  public int versionCode = 3;
  public long vipBubbleID;
  public int vipSubBubbleId;
  public int vipBubbleDiyTextId;

  @Override
  public String getTableName()
  {
    return TABLE;
  }

  public void init(String selfuin, String frienduin, String senderuin, String msg, long time, int msgtype, int istroop, long msgseq)
  {
    this.selfuin = selfuin;
    this.frienduin = frienduin;
    this.senderuin = senderuin;
    this.msg = msg;
    this.time = time;
    this.msgtype = msgtype;
    this.istroop = istroop;
    // Both sequence fields start equal to the given msgseq.
    this.shmsgseq = msgseq;
    this.msgseq = msgseq;
  }

  /** True when the account itself sent the message. */
  public boolean isSend()
  {
    // Compares only the sender with the account, so it is true for any message from this account,
    // whichever device sent it; issend, read by isSendFromLocal, tells those cases apart.
    return (this.senderuin != null) && (this.senderuin.equals(this.selfuin));
  }

  /** True when the message was sent from this device. */
  public boolean isSendFromLocal()
  {
    return this.issend == 1;
  }

  /** Writes what the kind adds into msg / msgData before the record is stored. */
  public void prewrite() {}

  /** Reads what the kind adds back from msg / msgData. */
  public void parse() {}

  /** Copies the stored columns of another record. */
  public void copyFrom(MessageRecord other)
  {
    this.selfuin = other.selfuin;
    this.frienduin = other.frienduin;
    this.senderuin = other.senderuin;
    this.istroop = other.istroop;
    this.msgtype = other.msgtype;
    this.msg = other.msg;
    // The array reference is shared with other, not copied, so changing its bytes affects both
    // records.
    this.msgData = other.msgData;
    this.time = other.time;
    this.shmsgseq = other.shmsgseq;
    this.msgseq = other.msgseq;
    this.msgUid = other.msgUid;
    this.uniseq = other.uniseq;
    this.isread = other.isread;
    this.issend = other.issend;
    this.extraflag = other.extraflag;
    this.versionCode = other.versionCode;
    this.vipBubbleID = other.vipBubbleID;
    this.vipSubBubbleId = other.vipSubBubbleId;
    this.vipBubbleDiyTextId = other.vipBubbleDiyTextId;
    // The entity id is copied as well, so the copy carries the same id as other.
    setId(other.getId());
  }
}
