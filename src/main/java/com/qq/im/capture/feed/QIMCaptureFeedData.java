/*
 * Maps one feed JSON object onto fields using lenient opt getters, so a missing key becomes 0 or
 * an empty string instead of throwing.
 */
package com.qq.im.capture.feed;

import org.json.JSONObject;

/**
 * One entry of the inspiration feed list: a banner (feedType 1: image opening jumpUrl) or a feed
 * (feedType 0: a sample video to watch and shoot the same, with the capture category and item it
 * was made with).
 */
public class QIMCaptureFeedData
{
  public int feedType;
  public String imageUrl;
  public String jumpUrl;
  public String videoUrl;
  public String desc;
  public long date;
  public int videoType;
  public int categoryType;
  public String itemId;

  public static QIMCaptureFeedData parse(JSONObject json)
  {
    QIMCaptureFeedData data = new QIMCaptureFeedData();
    data.feedType = json.optInt("type");
    data.imageUrl = json.optString("image_url");
    data.jumpUrl = json.optString("jump_url");
    data.videoUrl = json.optString("video_url");
    data.desc = json.optString("desc");
    // date is copied as the raw long from the JSON, with no unit conversion.
    data.date = json.optLong("date");
    data.videoType = json.optInt("video_type");
    data.categoryType = json.optInt("category_type");
    data.itemId = json.optString("item_id");
    return data;
  }
}
