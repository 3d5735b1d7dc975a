/*
 * Turns a BeginnerTask into the Bundle that QIMGuideCameraCaptureModeHelper reads, under the KEY_
 * constants both sides share.
 */
package com.qq.im.beginner.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.im.beginner.data.BeginnerTask;

/** Packs what a beginner task asks of the camera (its beauty and sharp-face levels, its text template) for QIMGuideCameraCaptureModeHelper. */
public class ModeHelperBuilder
{
  public static final String KEY_TASK_ID = "guide_task_id";
  public static final String KEY_BEAUTY_LEVEL = "guide_beauty_level";
  public static final String KEY_SHARP_LEVEL = "guide_sharp_level";
  public static final String KEY_TEMPLATE = "guide_template";

  public static Bundle build(BeginnerTask task)
  {
    Bundle bundle = new Bundle();
    if (task == null) {
      // A null task gives an empty bundle, which the reader sees as levels of -1 and no template.
      return bundle;
    }
    bundle.putInt(KEY_TASK_ID, task.getId());
    bundle.putInt(KEY_BEAUTY_LEVEL, level(task.beautyLevel));
    bundle.putInt(KEY_SHARP_LEVEL, level(task.sharpLevel));
    bundle.putString(KEY_TEMPLATE, task.template);
    return bundle;
  }

  /** A level the task leaves out (or that is no number) is -1: the camera keeps its own. */
  private static int level(String value)
  {
    if (TextUtils.isEmpty(value)) {
      return -1;
    }
    try
    {
      // Trims first: " 3 " gives 3 and "abc" gives -1. A negative number passes through, and the
      // reader ignores it too.
      return Integer.parseInt(value.trim());
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }
}
