/*
 * Callback for a tapped list item, given the child view and its adapter position.
 */
package com.qq.im.capture.util;

import android.view.View;

public interface RecyclerViewItemTouchListener$ItemClickListener
{
  void onItemClick(View view, int position);
}
