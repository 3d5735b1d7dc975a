/*
 * Adds nothing to the platform Dialog beyond taking the context it is shown in.
 */
package com.tencent.biz.qqstory.playvideo;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog over the player that sets who may see one's own video.
 */
public class MyVideoVisibilityDialog
  extends Dialog
{
  public MyVideoVisibilityDialog(Context context)
  {
    super(context);
  }
}
