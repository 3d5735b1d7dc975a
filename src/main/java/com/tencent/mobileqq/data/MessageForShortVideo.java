package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.notColumn;

import org.json.JSONObject;

/** A short-video message; msgVia tells where it was shot from (50253 NOW). Kept in msgData. */
public class MessageForShortVideo
  extends ChatMessage
{
  @notColumn
  public int msgVia;

  @Override
  public void prewrite()
  {
    try
    {
      this.msgData = new JSONObject().put("msgVia", this.msgVia).toString().getBytes("UTF-8");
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
      this.msgVia = new JSONObject(new String(this.msgData, "UTF-8")).optInt("msgVia");
    }
    catch (Exception e)
    {
      // keeps the default
    }
  }
}
