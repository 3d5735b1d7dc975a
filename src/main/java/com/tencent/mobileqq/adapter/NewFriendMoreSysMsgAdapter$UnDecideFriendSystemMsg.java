/*
 * Copies the fields the list shows out of a StructMsg once, into final fields, so rows don't read
 * the protobuf again.
 */
package com.tencent.mobileqq.adapter;

import tencent.mobileim.structmsg.structmsg$StructMsg;

/** A friend application that waits for the account's answer. */
public class NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg
{
  public final String uin;
  public final String nick;
  /** The applicant's verify message. */
  public final String verifyMsg;
  public final int gender;
  /** When it was made, in seconds. */
  public final long msgTime;
  public final long msgSeq;

  public NewFriendMoreSysMsgAdapter$UnDecideFriendSystemMsg(structmsg$StructMsg msg)
  {
    // The applicant's uin as decimal text; the agree click parses it back with Long.parseLong.
    this.uin = String.valueOf(msg.req_uin.get());
    this.nick = msg.msg.req_uin_nick.get();
    this.verifyMsg = msg.msg.msg_additional.get();
    this.gender = msg.msg.req_uin_gender.get();
    this.msgTime = msg.msg_time.get();
    this.msgSeq = msg.msg_seq.get();
  }
}
