/*
 * Runs a deferred icon action once its animation finishes, chosen by the action code given at
 * construction; codes other than 1 and 6 do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.activity.richmedia.VideoFilterViewPager;

/**
 * After the press animation of an icon, its action: 1 the filter icon shows or hides the filters,
 * 6 the delete icon drops the last recorded segment.
 */
public class ActionAnimListener
  extends AnimatorListenerAdapter
{
  public static final int ACTION_FILTER = 1;
  public static final int ACTION_DELETE = 6;
  private final QIMFlowCameraActivity activity;
  private final int action;

  public ActionAnimListener(QIMFlowCameraActivity activity, int action)
  {
    this.activity = activity;
    this.action = action;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    if (this.action == ACTION_FILTER)
    {
      VideoFilterViewPager pager = QIMFlowCameraActivity.getFilterPager(this.activity);
      if (pager != null) {
        // Toggle: VISIBLE becomes GONE, and GONE or INVISIBLE become VISIBLE. With no pager
        // nothing happens.
        pager.setVisibility(pager.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      }
    }
    else if ((this.action == ACTION_DELETE) && (this.activity.stateMgr.previewContext != null))
    {
      int count = this.activity.stateMgr.previewContext.getSegmentCount();
      // Passes start count−1 and end count, for example 2 and 3 when there are three segments.
      // With zero segments, or no preview context, nothing is deleted.
      if (count > 0) {
        this.activity.stateMgr.deleteSegments(count - 1, count, false);
      }
    }
  }
}
