/*
 * Empty FrameLayout subclass: it only passes the context to its parent and adds no views or
 * behavior.
 */
package com.tencent.biz.qqstory.pgc.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The page shown after an account's last video.
 */
public class ContentEndView
  extends FrameLayout
{
  public ContentEndView(Context context)
  {
    super(context);
  }
}
