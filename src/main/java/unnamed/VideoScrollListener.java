/*
 * On every scroll step, sets each visible card's alpha from how far its centre is from the screen
 * centre. When scrolling goes idle, it sends empty message 1003 to the part's work handler.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qq.im.capture.part.TemplateCaptureVideoPart;

/**
 * The video cards: cards fade away from the centre while the list moves; when it stops, the
 * centred card plays (message 1003).
 */
public class VideoScrollListener
  extends RecyclerView.OnScrollListener
{
  private final TemplateCaptureVideoPart part;

  public VideoScrollListener(TemplateCaptureVideoPart part)
  {
    this.part = part;
  }

  @Override
  public void onScrollStateChanged(RecyclerView list, int state)
  {
    if (state == RecyclerView.SCROLL_STATE_IDLE) {
      TemplateCaptureVideoPart.getWorkHandler(this.part).sendEmptyMessage(1003);
    }
  }

  @Override
  public void onScrolled(RecyclerView list, int dx, int dy)
  {
    int mid = TemplateCaptureVideoPart.getScreenWidth(this.part) / 2;
    // Clamped to at least 1 so the division below never divides by zero when the card width is 0.
    int width = Math.max(1, TemplateCaptureVideoPart.getExpandedCardWidth(this.part));
    for (int i = 0; i < list.getChildCount(); i++)
    {
      View child = list.getChildAt(i);
      // The distance is capped at one card width, so alpha runs from 1.0 at the centre down to 0.5
      // at one width or more away. Example: a 1080 screen gives mid 540; with width 600, a card
      // centred at 840 has offset 300 and alpha 1 - 0.5 * 300 / 600 = 0.75.
      int offset = Math.min(width, Math.abs((child.getLeft() + child.getRight()) / 2 - mid));
      // 0.5F * offset is a float, so the division is done in floating point rather than truncated
      // to an int.
      child.setAlpha(1.0F - 0.5F * offset / width);
    }
  }
}
