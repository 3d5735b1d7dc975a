/*
 * Stores notifyType and notifyWording as a small UTF-8 JSON object in msgData; prewrite writes it
 * and parse reads it back.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.notColumn;

import org.json.JSONObject;

/** "Became friends" notice at the top of a new friend's conversation. */
public class MessageForNewQIMFriend
  extends ChatMessage
{
  @notColumn
  public int notifyType;
  @notColumn
  public String notifyWording;

  @Override
  public void prewrite()
  {
    try
    {
      this.msgData = new JSONObject().put("notifyType", this.notifyType).put("notifyWording", this.notifyWording).toString().getBytes("UTF-8");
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
      JSONObject o = new JSONObject(new String(this.msgData, "UTF-8"));
      this.notifyType = o.optInt("notifyType");
      // Missing keys read back as 0 and null, which matches a null wording, since a null value
      // leaves its key out when written.
      this.notifyWording = o.optString("notifyWording", null);
    }
    catch (Exception e)
    {
      // keeps the defaults
    }
  }
}
