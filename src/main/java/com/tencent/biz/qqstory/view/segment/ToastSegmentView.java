/*
 * Is a base for banner segments: it gives subclasses a handler on the main looper for timed steps,
 * and layout params of the list's own type.
 */
package com.tencent.biz.qqstory.view.segment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AbsListView;

/** A segment shown as a banner row; its handler runs the banner's timed steps on the main looper. */
public abstract class ToastSegmentView
  extends SegmentView
{
  protected final Handler handler = new Handler(Looper.getMainLooper());

  public ToastSegmentView(Context context)
  {
    super(context);
  }

  protected ViewGroup.LayoutParams createLayoutParams(int width, int height)
  {
    // The params are AbsListView's, since its rows sit in a list and a list row needs this params
    // type.
    return new AbsListView.LayoutParams(width, height);
  }
}
