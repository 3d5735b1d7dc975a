/*
 * Reports the start of a user drag on the picker strip to the strip's scroll listener, passing the
 * adapter's collection id.
 */
package unnamed;

import com.tencent.biz.qqstory.shareGroup.widget.StoryPickerHorizontalListView;
import com.tencent.widget.HorizontalListView;
import com.tencent.widget.HorizontalListView$OnScrollStateChangedListener;

/** When the user starts to scroll a strip, its scroll listener is told the strip's collection. */
public class HorizontalScrollStateListener
  implements HorizontalListView$OnScrollStateChangedListener
{
  private final StoryPickerHorizontalListView view;

  public HorizontalScrollStateListener(StoryPickerHorizontalListView view)
  {
    this.view = view;
  }

  public void onScrollStateChanged(int state)
  {
    // Only the touch-scroll state counts: flings and idle are ignored, and without a listener
    // nothing is sent.
    if (state == HorizontalListView.SCROLL_STATE_TOUCH_SCROLL && this.view.scrollListener != null) {
      this.view.scrollListener.onHorizontalScroll(this.view.adapter.collectionId);
    }
  }
}
