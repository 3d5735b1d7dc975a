/*
 * Runs after the picker's strip has changed, so fullScroll acts on the new content width; if the
 * scroll view is missing nothing happens.
 */
package unnamed;

import com.tencent.mobileqq.activity.mutilSelect.SubSelector;
import com.tencent.mobileqq.widget.CustomHorizontalScrollView;

/** After the contact picker's strip has its new width, scrolls it to its end. */
public class DelayedSelectionRefresher
  implements Runnable
{
  private final SubSelector selector;

  public DelayedSelectionRefresher(SubSelector selector)
  {
    this.selector = selector;
  }

  public void run()
  {
    CustomHorizontalScrollView scrollView = SubSelector.getSelectedScrollView(this.selector);
    if (scrollView != null) {
      scrollView.fullScroll(66);
    }
  }
}
