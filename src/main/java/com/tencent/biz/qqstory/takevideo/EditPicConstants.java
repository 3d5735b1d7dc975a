/*
 * Holds a static width used to sample the picture preview; it is 720 until init sets it to the
 * display's width in pixels.
 */
package com.tencent.biz.qqstory.takevideo;

import android.content.Context;

import com.tencent.common.app.AppInterface;

/** The picture editor's width, the screen's it edits on: its preview is decoded no wider. */
public class EditPicConstants
{
  public static int screenWidth = 720;

  public static void init(AppInterface app, Context context)
  {
    screenWidth = context.getResources().getDisplayMetrics().widthPixels;
  }
}
