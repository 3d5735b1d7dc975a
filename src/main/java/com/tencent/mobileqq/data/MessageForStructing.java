/*
 * Stores only the card's serviceId. prewrite writes structingMsg into msgData as one-key JSON, and
 * parse rebuilds a bare AbsStructMsg from it. Any other field of the card does not survive a store
 * and reload.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.structmsg.AbsStructMsg;

import org.json.JSONObject;

/** A structured (card) message; msgData holds its head ({"serviceId": n}). */
public class MessageForStructing
  extends ChatMessage
{
  @notColumn
  public AbsStructMsg structingMsg;

  @Override
  public void prewrite()
  {
    if (this.structingMsg == null) {
      return;
    }
    try
    {
      this.msgData = new JSONObject().put("serviceId", this.structingMsg.mMsgServiceID).toString().getBytes("UTF-8");
    }
    catch (Exception e)
    {
      // A failure leaves msgData null rather than keeping stale bytes.
      this.msgData = null;
    }
  }

  @Override
  public void parse()
  {
    if (this.msgData == null) {
      return;
    }
    try
    {
      AbsStructMsg msg = new AbsStructMsg();
      msg.mMsgServiceID = new JSONObject(new String(this.msgData, "UTF-8")).optInt("serviceId");
      this.structingMsg = msg;
    }
    catch (Exception e)
    {
      this.structingMsg = null;
    }
  }
}
