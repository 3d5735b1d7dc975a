/*
 * Wraps the sticker JSON without parsing it, and keeps it as given. The constructor is private, so
 * fromJson is the only way to build one, and it maps null to null.
 */
package com.tencent.biz.qqstory.model.item;

import org.json.JSONObject;

/**
 * An interactive sticker shown over a video, as the video's attributes give it ("i_l").
 */
public class StoryVideoItem$InteractPasterLayout
{
  public final JSONObject json;

  private StoryVideoItem$InteractPasterLayout(JSONObject json)
  {
    this.json = json;
  }

  public static StoryVideoItem$InteractPasterLayout fromJson(JSONObject json)
  {
    return json == null ? null : new StoryVideoItem$InteractPasterLayout(json);
  }
}
