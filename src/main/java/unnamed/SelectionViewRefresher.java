/*
 * Runnable that sets the width of a SubSelector's picked-contacts scroll view to its content's
 * width, capped at two thirds of the bar's width, then requests a new layout.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.mutilSelect.SubSelector;
import com.tencent.mobileqq.widget.CustomHorizontalScrollView;

/** Once the bottom bar is laid out, the strip of picked contacts takes at most two thirds of it. */
public class SelectionViewRefresher
  implements Runnable
{
  private final SubSelector selector;

  public SelectionViewRefresher(SubSelector selector)
  {
    this.selector = selector;
  }

  public void run()
  {
    View bar = SubSelector.getSelectedBar(this.selector);
    CustomHorizontalScrollView scrollView = SubSelector.getSelectedScrollView(this.selector);
    // A zero bar width means the bar has not been laid out yet; running then would set the width
    // to 0.
    if ((bar == null) || (scrollView == null) || (bar.getWidth() == 0)) {
      return;
    }
    View strip = scrollView.getChildAt(0);
    // Example: a 900 px bar and a 700 px strip give min(700, 600) = 600, while a 400 px strip
    // stays 400. With no child the width becomes 0.
    scrollView.getLayoutParams().width = Math.min(strip == null ? 0 : strip.getWidth(), bar.getWidth() * 2 / 3);
    scrollView.requestLayout();
  }
}
