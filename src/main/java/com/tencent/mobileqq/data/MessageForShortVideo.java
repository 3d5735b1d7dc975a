/*
 * Keeps the video and thumbnail fields as UTF-8 JSON in msgData. serial, also run by prewrite,
 * writes every field, and parse reads each back by the same key. Keys equal the field names except
 * mThumbFilePath, which is stored as thumbPath.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.notColumn;

import org.json.JSONObject;

/**
 * A short-video message: the video file (name, size, length in seconds, md5, server uuid), its
 * thumbnail (path, size, md5), the business it came from (busiType, 1 a group story) and the
 * entrance it was sent from (msgVia). The fields are kept in msgData (serial / parse).
 */
public class MessageForShortVideo
  extends ChatMessage
{
  @notColumn
  public String videoFileName;
  @notColumn
  public int videoFileSize;
  @notColumn
  public int videoFileTime;
  @notColumn
  public String md5;
  @notColumn
  public String uuid;
  @notColumn
  public String mThumbFilePath;
  @notColumn
  public String thumbMD5;
  @notColumn
  public int thumbWidth;
  @notColumn
  public int thumbHeight;
  @notColumn
  public int busiType;
  @notColumn
  public int msgVia;
  @notColumn
  public boolean mediacodecEncode;

  /**
   * Plain accessor of md5, as filled by parse or set directly.
   */
  public String getMd5()
  {
    return this.md5;
  }

  /** Writes the video's fields into msgData. */
  public void serial()
  {
    try
    {
      JSONObject o = new JSONObject();
      // Every declared field is written, so unlike MessageForPic nothing is dropped on a round
      // trip.
      o.put("videoFileName", this.videoFileName).put("videoFileSize", this.videoFileSize).put("videoFileTime", this.videoFileTime);
      o.put("md5", this.md5).put("uuid", this.uuid).put("thumbPath", this.mThumbFilePath).put("thumbMD5", this.thumbMD5);
      o.put("thumbWidth", this.thumbWidth).put("thumbHeight", this.thumbHeight).put("busiType", this.busiType);
      o.put("msgVia", this.msgVia).put("mediacodecEncode", this.mediacodecEncode);
      this.msgData = o.toString().getBytes("UTF-8");
    }
    catch (Exception e)
    {
      // A failed write leaves msgData null, which parse treats as nothing to read, so the fields
      // stay as they are.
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
      this.videoFileName = o.optString("videoFileName", null);
      this.videoFileSize = o.optInt("videoFileSize");
      this.videoFileTime = o.optInt("videoFileTime");
      this.md5 = o.optString("md5", null);
      this.uuid = o.optString("uuid", null);
      // thumbPath must match the key serial writes, or stored thumbnail paths would read back as
      // null.
      this.mThumbFilePath = o.optString("thumbPath", null);
      this.thumbMD5 = o.optString("thumbMD5", null);
      this.thumbWidth = o.optInt("thumbWidth");
      this.thumbHeight = o.optInt("thumbHeight");
      this.busiType = o.optInt("busiType");
      this.msgVia = o.optInt("msgVia");
      // Missing keys give null strings, 0 numbers and false for mediacodecEncode.
      this.mediacodecEncode = o.optBoolean("mediacodecEncode");
    }
    catch (Exception e)
    {
      // keeps the defaults
    }
  }
}
