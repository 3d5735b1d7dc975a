/*
 * Reads the listener, the current index and the text list from the VerticalTextView through its
 * static accessors at click time, so the index reported is the one current when tapped.
 */
package unnamed;

import android.view.View;

import com.qq.story.view.VerticalTextView;
import com.qq.story.view.VerticalTextView$OnItemClickListener;

/** A tap on the rolling text tells the listener the index of the text shown. */
public class VerticalTextClickListener
  implements View.OnClickListener
{
  private final VerticalTextView view;

  public VerticalTextClickListener(VerticalTextView view)
  {
    this.view = view;
  }

  public void onClick(View v)
  {
    VerticalTextView$OnItemClickListener listener = VerticalTextView.getItemClickListener(this.view);
    int index = VerticalTextView.getCurrentIndex(this.view);
    // Requires a listener, a non-empty list and an index other than -1. The index is wrapped by
    // the list size before it is reported: index 7 over 3 texts reports 1.
    if ((listener != null) && (VerticalTextView.getTextList(this.view).size() > 0) && (index != -1)) {
      listener.onItemClick(index % VerticalTextView.getTextList(this.view).size());
    }
  }
}
