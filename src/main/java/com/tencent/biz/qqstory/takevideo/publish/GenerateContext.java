/*
 * One object passed along the generation steps, so that each step writes its results into the same
 * intent, JSON and holders. Those are created with the context and are final, so all steps share
 * them; thumbPath and publishParam stay null until a step sets them.
 */
package com.tencent.biz.qqstory.takevideo.publish;

import android.content.Intent;

import org.json.JSONObject;

/**
 * What one generation (save or publish) of an edit carries from part to part: the intent handed
 * on, the edit info the parts write, the thumb file of the edited video, and for a publish the
 * publish params, what the edit made of the source (generateArgs), the place it was tagged with,
 * whether it is a flash picture, and the counts of what was applied (publishInfo).
 */
public class GenerateContext
{
  public final Intent intent = new Intent();
  public final JSONObject editInfo = new JSONObject();
  public String thumbPath;
  public PublishParam publishParam;
  public final GenerateContext$GenerateArgs generateArgs = new GenerateContext$GenerateArgs();
  public final GenerateContext$LocationInfo locationInfo = new GenerateContext$LocationInfo();
  public final GenerateContext$PublishInfo publishInfo = new GenerateContext$PublishInfo();
  public boolean flashPic;
}
