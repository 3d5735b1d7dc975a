package com.tencent.mobileqq.data;

/** A message of a conversation: whose conversation (frienduin, istroop), its sequence and body. */
public class MessageRecord
{
  public String frienduin;
  public int istroop;
  public long shmsgseq;
  public byte[] msgData;
}
