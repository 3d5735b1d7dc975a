package com.tencent.biz.qqstory.takevideo.publish;

import android.content.Intent;

import org.json.JSONObject;

/**
 * What one generation (save or publish) of an edit carries from part to part: the intent handed
 * on, the edit info the parts write, and the thumb file of the edited video.
 */
public class GenerateContext
{
  public final Intent intent = new Intent();
  public final JSONObject editInfo = new JSONObject();
  public String thumbPath;
}
