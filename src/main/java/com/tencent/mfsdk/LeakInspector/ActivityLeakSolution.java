/*
 * Walks a view tree depth first from the given view. It clears click and touch listeners and
 * detaches the background drawable and, for ImageViews, the image drawable, so none of them calls
 * back into the view any more. A null view ends that branch.
 */
package com.tencent.mfsdk.LeakInspector;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lets go of what a closed window's views still hold: each view's listeners and the callbacks of
 * its drawables, so the activity that owned the window can be collected.
 */
public class ActivityLeakSolution
{
  public static void cleanupViewLeak(Activity activity, View view)
  {
    if (view == null) {
      return;
    }
    view.setOnClickListener(null);
    view.setOnTouchListener(null);
    Drawable background = view.getBackground();
    if (background != null) {
      background.setCallback(null);
    }
    if ((view instanceof ImageView))
    {
      Drawable drawable = ((ImageView)view).getDrawable();
      if (drawable != null) {
        drawable.setCallback(null);
      }
    }
    if ((view instanceof ViewGroup)) {
      // Each child's whole subtree is cleared before the next child, in index order.
      for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
        cleanupViewLeak(activity, ((ViewGroup)view).getChildAt(i));
      }
    }
  }
}
