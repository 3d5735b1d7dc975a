/*
 * Classifies a scroll gesture as vertical: onScroll returns true when the vertical distance is at
 * least the horizontal one, so equal moves such as 5 and 5 count as vertical.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.mobileqq.widget.BounceScrollView;

/**
 * 判断是否为竖向滚动. {@link BounceScrollView}
 */
public class BounceScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

  final BounceScrollView view;

  public BounceScrollGestureListener(BounceScrollView view) {
    this.view = view;
  }

  @Override
  public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
    return Math.abs(paramFloat2) >= Math.abs(paramFloat1);
  }
}
