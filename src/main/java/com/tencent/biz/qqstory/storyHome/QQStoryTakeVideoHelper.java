package com.tencent.biz.qqstory.storyHome;

import android.app.Activity;
import android.content.Intent;

/**
 * Keeps where a camera was opened from for a story (the launch intent's publish target) so the
 * editor's result goes back there: a story publish ends the capture.
 */
public class QQStoryTakeVideoHelper
{
  private final Activity activity;
  private final Intent launchIntent;

  public QQStoryTakeVideoHelper(Activity activity, Intent launchIntent)
  {
    this.activity = activity;
    this.launchIntent = launchIntent;
  }

  /** Whether the editor's result is a story publish. */
  public boolean isStoryPublished(Intent result)
  {
    return (result != null) && (result.getBooleanExtra("PUBLISH_STORY", false));
  }
}
