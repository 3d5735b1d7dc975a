/*
 * Adds the interaction type and the video's vid to a mixed message. They are not table columns;
 * they travel only inside the JSON that the parent class builds and reads back. toJson and
 * fromJson must keep the same two keys, "interactType" and "vid".
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.notColumn;

import org.json.JSONObject;

/**
 * A reply to a story video: the video's cover (a picture element), the reply's text (a text
 * element), the video's vid and how the reply was made (interactType: 3 a choice, 4 a score, 6 a
 * reply that shows no text).
 */
public class MessageForStoryVideoMixMsg
  extends MessageForMixedMsg
{
  @notColumn
  public int interactType;
  @notColumn
  public String mVideoVid;

  /** The line above the cover: who replied, and how. */
  public static String getDefaultTextForMsg(int interactType, boolean isSend)
  {
    switch (interactType)
    {
    case 3:
      return isSend ? "你参与了对方视频的投票" : "参与了你视频的投票";
    case 4:
      return isSend ? "你给对方的视频打了分" : "给你的视频打了分";
    default:
      // Type 6 lands here, as does any unknown value. So does 0, which fromJson gives when
      // "interactType" is missing.
      return isSend ? "你回复了对方的视频" : "回复了你的视频";
    }
  }

  @Override
  protected JSONObject toJson()
    throws Exception
  {
    return super.toJson().put("interactType", this.interactType).put("vid", this.mVideoVid);
  }

  @Override
  protected void fromJson(JSONObject o)
  {
    super.fromJson(o);
    this.interactType = o.optInt("interactType");
    this.mVideoVid = o.optString("vid", null);
  }
}
