package com.tencent.biz.qqstory.takevideo;

import android.content.Context;
import android.util.DisplayMetrics;

import com.tencent.common.app.AppInterface;

/** The picture editor's sizes, taken from the screen it edits on: the edited picture fills its width. */
public class EditPicConstants
{
  public static int screenWidth = 720;
  public static int screenHeight = 1280;

  public static void init(AppInterface app, Context context)
  {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    screenWidth = metrics.widthPixels;
    screenHeight = metrics.heightPixels;
  }
}
