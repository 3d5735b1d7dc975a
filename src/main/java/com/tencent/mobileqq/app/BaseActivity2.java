/*
 * Static helpers that return null instead of throwing when the view, activity or group passed in
 * is null. findChildViewById and findChildView search only one level deep, unlike findViewById,
 * which searches the whole subtree.
 */
package com.tencent.mobileqq.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** View lookups of the capture screens: in a view, in an activity, among a group's children, and a view's layout params. */
public class BaseActivity2
{
  public static View findView(View root, int id)
  {
    return root == null ? null : root.findViewById(id);
  }

  public static View findView(Activity activity, int id)
  {
    return activity == null ? null : activity.findViewById(id);
  }

  /** The direct child of group with the id, or null. */
  public static View findChildViewById(ViewGroup group, int id)
  {
    // A null group makes the loop run zero times. When several children share the id, the first
    // one wins.
    for (int i = 0; (group != null) && (i < group.getChildCount()); i++) {
      if (group.getChildAt(i).getId() == id) {
        return group.getChildAt(i);
      }
    }
    return null;
  }

  public static View findChildView(ViewGroup group, int id)
  {
    return findChildViewById(group, id);
  }

  public static ViewGroup.LayoutParams getLayoutParams(View view)
  {
    return view == null ? null : view.getLayoutParams();
  }
}
