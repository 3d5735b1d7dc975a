/*
 * Keeps the picture's fields as UTF-8 JSON in msgData. prewrite goes through serial, so storing
 * and an explicit serial write the same data, and parse reads it back.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.notColumn;

import org.json.JSONObject;

/**
 * A picture message: the local path of the picture, its size, md5 and the server path it was
 * uploaded to (uuid). The fields are kept in msgData (serial / parse).
 */
public class MessageForPic
  extends ChatMessage
{
  @notColumn
  public String path;
  @notColumn
  public long size;
  @notColumn
  public int type;
  @notColumn
  public String md5;
  @notColumn
  public String uuid;
  @notColumn
  public boolean isRead;
  @notColumn
  public long extLong;
  @notColumn
  public String extStr;
  /** Where the picture was sent from (e.g. 50200 a GIF, 50204 a live-app photo); kept in msgData. */
  @notColumn
  public int msgVia;
  /** The extra data of the picture's send (e.g. its source); not stored. */
  @notColumn
  public Object picExtraData;
  /** The image's format for the decoder (0 unknown). */
  @notColumn
  public int imageType;

  /** Writes the picture's fields into msgData. */
  public void serial()
  {
    try
    {
      JSONObject o = new JSONObject();
      o.put("path", this.path).put("size", this.size).put("type", this.type).put("md5", this.md5).put("uuid", this.uuid);
      // isRead, picExtraData and imageType are not written, so parse never restores them.
      o.put("extLong", this.extLong).put("extStr", this.extStr).put("msgVia", this.msgVia);
      // Both sides use UTF-8, so paths and names with non-ASCII characters read back unchanged.
      this.msgData = o.toString().getBytes("UTF-8");
    }
    catch (Exception e)
    {
      // On failure msgData becomes null, and a later parse leaves every field untouched.
      this.msgData = null;
    }
  }

  @Override
  public void prewrite()
  {
    serial();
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
      // Keys must match those in serial; absent ones give null strings and zero numbers.
      this.path = o.optString("path", null);
      this.size = o.optLong("size");
      this.type = o.optInt("type");
      this.md5 = o.optString("md5", null);
      this.uuid = o.optString("uuid", null);
      this.extLong = o.optLong("extLong");
      this.extStr = o.optString("extStr", null);
      this.msgVia = o.optInt("msgVia");
    }
    catch (Exception e)
    {
      // keeps the defaults
    }
  }
}
