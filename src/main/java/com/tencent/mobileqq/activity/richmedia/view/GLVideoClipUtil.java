package com.tencent.mobileqq.activity.richmedia.view;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.common.app.BaseApplicationImpl;

/** Device checks of the video capture: a device with little memory is low-end and gets no effects. */
public class GLVideoClipUtil
{
  public static boolean isLowEndDevice()
  {
    ActivityManager manager = (ActivityManager)BaseApplicationImpl.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    return (manager == null) || (manager.isLowRamDevice());
  }
}
