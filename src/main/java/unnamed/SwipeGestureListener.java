/*
 * Gesture listener for the camera activity's preview. Single taps go to the activity's
 * dispatchTouch, and horizontal flings move the filter pager by one page.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.activity.richmedia.VideoFilterViewPager;

/** Gestures on the preview: a tap focuses there; a sideways fling moves to the next or previous filter. */
public class SwipeGestureListener
  extends GestureDetector.SimpleOnGestureListener
{
  private final QIMFlowCameraActivity activity;
  private final Context context;

  public SwipeGestureListener(QIMFlowCameraActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e)
  {
    return QIMFlowCameraActivity.dispatchTouch(this.activity, e);
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    VideoFilterViewPager pager = QIMFlowCameraActivity.getFilterPager(this.activity);
    // A fling is handled only when the pager and its adapter exist and the horizontal speed is
    // strictly greater than the vertical; returning false leaves it to others.
    if ((pager == null) || (pager.getAdapter() == null) || (Math.abs(velocityX) <= Math.abs(velocityY))) {
      return false;
    }
    // A negative velocityX (a leftward fling) moves to the next page and a positive one to the
    // previous: from page 2, a left fling gives 3.
    int next = pager.getCurrentItem() + (velocityX < 0 ? 1 : -1);
    // There is no wrap-around: from page 0 a rightward fling gives -1, and the fling is ignored.
    if ((next < 0) || (next >= pager.getAdapter().getCount())) {
      return false;
    }
    pager.setCurrentItem(next, true);
    pager.onCameraTouched();
    return true;
  }
}
