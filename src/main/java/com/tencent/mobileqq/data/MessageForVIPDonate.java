/*
 * Round-trips donateMsg through UTF-8 JSON in msgData: prewrite serialises it before storing and
 * parse rebuilds it after reading. Either step leaves its target null when it fails.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.notColumn;

import org.json.JSONObject;

/** A VIP donate notice in a chat; its card is kept as JSON in msgData. */
public class MessageForVIPDonate
  extends ChatMessage
{
  @notColumn
  public VIPDonateMsg donateMsg;

  @Override
  public void prewrite()
  {
    // Without a donateMsg, msgData keeps whatever it already held.
    if (this.donateMsg == null) {
      return;
    }
    try
    {
      this.msgData = this.donateMsg.toJson().toString().getBytes("UTF-8");
    }
    catch (Exception e)
    {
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
      this.donateMsg = VIPDonateMsg.fromJson(new JSONObject(new String(this.msgData, "UTF-8")));
    }
    catch (Exception e)
    {
      this.donateMsg = null;
    }
  }
}
