/*
 * The same wrapper as the sticker layout: the JSON is kept as given, and fromJson returns null for
 * null input.
 */
package com.tencent.biz.qqstory.model.item;

import org.json.JSONObject;

/**
 * A poll shown over a video, as the video's attributes give it ("pl").
 */
public class StoryVideoItem$PollLayout
{
  public final JSONObject json;

  private StoryVideoItem$PollLayout(JSONObject json)
  {
    this.json = json;
  }

  public static StoryVideoItem$PollLayout fromJson(JSONObject json)
  {
    return json == null ? null : new StoryVideoItem$PollLayout(json);
  }
}
