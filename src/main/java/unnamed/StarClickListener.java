/*
 * Turns a tap on one of the bar's child views into a rating. The rating comes from the child's
 * index, is applied with setStar and is then reported to the optional listener.
 */
package unnamed;

import android.view.View;

import com.tencent.biz.qqstory.takevideo.interact.RateWidgetRatingBar;
import com.tencent.biz.qqstory.takevideo.interact.RateWidgetRatingBar$OnRatingChangeListener;

/**
 * A tap on a star of a ratable bar lights the stars up to it and tells the bar's listener the
 * rating (the star's place, from 1).
 */
public class StarClickListener
  implements View.OnClickListener
{
  private final RateWidgetRatingBar bar;

  public StarClickListener(RateWidgetRatingBar bar)
  {
    this.bar = bar;
  }

  public void onClick(View view)
  {
    // While the bar isn't ratable, taps change nothing and no callback is made.
    if (!RateWidgetRatingBar.isRatable(this.bar)) {
      return;
    }
    // The third child (index 2) gives 3.0. This assumes the stars are the bar's only children and
    // are in order.
    float rating = this.bar.indexOfChild(view) + 1;
    this.bar.setStar(rating);
    RateWidgetRatingBar$OnRatingChangeListener listener = RateWidgetRatingBar.getRatingChangeListener(this.bar);
    if (listener != null) {
      listener.onRatingChanged(rating);
    }
  }
}
