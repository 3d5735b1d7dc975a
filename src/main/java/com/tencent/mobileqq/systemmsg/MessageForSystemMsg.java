/*
 * Decodes a system message's raw msgData bytes into the protobuf structMsg.
 */
package com.tencent.mobileqq.systemmsg;

import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.qphone.base.util.QLog;

import tencent.mobileim.structmsg.structmsg$StructMsg;

/** A system message (e.g. a friend request); parse reads its body into structMsg. */
public class MessageForSystemMsg
  extends MessageRecord
{
  public structmsg$StructMsg structMsg;

  public void parse()
  {
    // Each call creates a fresh structMsg. After null data or a failed merge, structMsg is
    // non-null but empty or partly filled, and the error is only logged.
    this.structMsg = new structmsg$StructMsg();
    try
    {
      if (this.msgData != null) {
        this.structMsg.mergeFrom(this.msgData);
      }
    }
    catch (Exception e)
    {
      QLog.e("MessageForSystemMsg", 1, "parse failed", e);
    }
  }
}
