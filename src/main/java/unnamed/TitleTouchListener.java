/*
 * Touch handler for a text view that finds the ClickableSpan under the finger and clicks it on
 * release. It consumes both down and up over a span, so the up event reaches it too, and it
 * returns false for everything else so the view handles it.
 */
package unnamed;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.qq.im.activityfeeds.ActivityFeedsBaseHolder;

/** Lets a tap on a name in a feed row's title open that user: the span under the finger is clicked. */
public class TitleTouchListener
  implements View.OnTouchListener
{
  private final ActivityFeedsBaseHolder holder;

  public TitleTouchListener(ActivityFeedsBaseHolder holder)
  {
    this.holder = holder;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    TextView text = (TextView)view;
    if (!(text.getText() instanceof Spanned)) {
      return false;
    }
    int action = event.getAction();
    if ((action != MotionEvent.ACTION_UP) && (action != MotionEvent.ACTION_DOWN)) {
      return false;
    }
    Layout layout = text.getLayout();
    if (layout == null) {
      return false;
    }
    // Touch coordinates are made relative to the text layout by removing padding and adding
    // scroll; for example, x 120 with 16 of left padding and no scroll gives 104.
    int x = (int)event.getX() - text.getTotalPaddingLeft() + text.getScrollX();
    int y = (int)event.getY() - text.getTotalPaddingTop() + text.getScrollY();
    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
    ClickableSpan[] spans = ((Spanned)text.getText()).getSpans(offset, offset, ClickableSpan.class);
    if (spans.length == 0) {
      return false;
    }
    if (action == MotionEvent.ACTION_UP) {
      spans[0].onClick(text);
    }
    return true;
  }
}
