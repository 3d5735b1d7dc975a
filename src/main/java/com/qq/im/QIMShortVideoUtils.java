package com.qq.im;

import android.app.Activity;
import android.content.Intent;

/** Opens the camera to record a short video (for a story), telling it where it was opened from. */
public class QIMShortVideoUtils
{
  public static void openShortVideo(Activity activity, int entranceType, int requestCode, int businessType, int extra)
  {
    Intent intent = new Intent();
    intent.setClassName(activity, "com.qq.im.QIMFlowCameraActivity");
    intent.putExtra("entrance_type", entranceType);
    intent.putExtra("business_type", businessType);
    intent.putExtra("extra", extra);
    activity.startActivityForResult(intent, requestCode);
  }
}
