/*
 * Stores the three fields as UTF-8 JSON in msgData under the keys url, md5 and gifId, which differ
 * from the field names; prewrite writes it and parse reads it back.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.notColumn;

import org.json.JSONObject;

/**
 * A doodle (scribble) message: the strokes are in a data file on the server (combineFileUrl, its
 * md5), drawn over the GIF resource gifId; the fields are kept in msgData.
 */
public class MessageForScribble
  extends ChatMessage
{
  @notColumn
  public String combineFileUrl;
  @notColumn
  public String combineFileMd5;
  @notColumn
  public int gifId;

  @Override
  public void prewrite()
  {
    try
    {
      this.msgData = new JSONObject().put("url", this.combineFileUrl).put("md5", this.combineFileMd5).put("gifId", this.gifId).toString().getBytes("UTF-8");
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
      // These keys must stay as prewrite writes them, or stored rows cannot be read back; a
      // missing key gives null or 0.
      this.combineFileUrl = o.optString("url", null);
      this.combineFileMd5 = o.optString("md5", null);
      this.gifId = o.optInt("gifId");
    }
    catch (Exception e)
    {
      // keeps the defaults
    }
  }
}
