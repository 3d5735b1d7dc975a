/*
 * Two launchers that both start for result, so the caller's onActivityResult gets requestCode:
 * openShortVideo starts QIMFlowCameraActivity with its entrance, business type and extra, and
 * startCapture brings SplashActivity back on the main fragment's capture tab.
 */
package com.qq.im;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mobileqq.activity.MainFragment;
import com.tencent.mobileqq.activity.SplashActivity;

/** Opens the camera to record a short video (for a story), telling it where it was opened from. */
public class QIMShortVideoUtils
{
  public static void openShortVideo(Activity activity, int entranceType, int requestCode, int businessType, int extra)
  {
    Intent intent = new Intent();
    // Named as a string, so the class is resolved only at launch; if it is absent,
    // startActivityForResult throws ActivityNotFoundException.
    intent.setClassName(activity, "com.qq.im.QIMFlowCameraActivity");
    intent.putExtra("entrance_type", entranceType);
    intent.putExtra("business_type", businessType);
    intent.putExtra("extra", extra);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Opens the main screen's capture tab (the flow camera) for a short video of the given edit
   * type. The flow camera applies no combo, so a feed's sample (its category, tab and item) is
   * not handed on.
   */
  public static void startCapture(Activity activity, int entranceType, int editVideoType, int businessType, int requestCode,
      int feedVideoType, int feedCategoryType, String feedItemId, int captureMode, boolean fromFeed, int videoMode)
  {
    Intent intent = new Intent(activity, SplashActivity.class);
    // CLEAR_TOP reuses the existing SplashActivity in the task and closes the screens above it
    // instead of stacking a new one.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("fragment_id", 1);
    intent.putExtra("tab_index", MainFragment.captureTabIndex);
    intent.putExtra("take_video_entrance_type", entranceType);
    intent.putExtra("edit_video_type", editVideoType);
    intent.putExtra("business_type", businessType);
    intent.putExtra("flow_camera_capture_mode", captureMode);
    intent.putExtra("flow_camera_video_mode", videoMode);
    activity.startActivityForResult(intent, requestCode);
  }
}
