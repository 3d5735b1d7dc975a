/*
 * Scroll listener on the template strip. While scrolling, it rescales every visible child by its
 * distance from the screen centre. When scrolling settles, it selects the item that the snap
 * helper finds at the centre and sends message 1004 to the work handler.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qq.im.capture.part.TemplateCaptureVideoPart;

/**
 * The category strip: items grow towards the centre (1 there, down to 0.8 a card away); when the
 * strip stops, the centred category is picked and the cards are brought to it (message 1004).
 */
public class TemplateScrollListener
  extends RecyclerView.OnScrollListener
{
  private final TemplateCaptureVideoPart part;

  public TemplateScrollListener(TemplateCaptureVideoPart part)
  {
    this.part = part;
  }

  @Override
  public void onScrollStateChanged(RecyclerView list, int state)
  {
    // Acts only when the strip comes to rest, not on each drag or fling step.
    if (state != RecyclerView.SCROLL_STATE_IDLE) {
      return;
    }
    View center = TemplateCaptureVideoPart.getTemplateSnapHelper(this.part).findCenterView(list.getLayoutManager());
    // With no centre view, for example in an empty strip, nothing is selected and no message is
    // sent.
    if (center == null) {
      return;
    }
    int position = list.getChildAdapterPosition(center);
    TemplateCaptureVideoPart.callSelectTemplate(this.part, TemplateCaptureVideoPart.getTemplateAdapter(this.part).getItem(position), center);
    TemplateCaptureVideoPart.getWorkHandler(this.part).sendEmptyMessage(1004);
  }

  @Override
  public void onScrolled(RecyclerView list, int dx, int dy)
  {
    int mid = TemplateCaptureVideoPart.getScreenWidth(this.part) / 2;
    int width = TemplateCaptureVideoPart.getLargeItemWidth(this.part);
    for (int i = 0; i < list.getChildCount(); i++)
    {
      View child = list.getChildAt(i);
      // Offset is the distance of the child's centre from mid, capped at one large item width: a
      // centre at 700 with mid 540 and width 200 gives 160.
      int offset = Math.min(width, Math.abs((child.getLeft() + child.getRight()) / 2 - mid));
      // The interpolated fraction offset/width (0.8 in that example) is multiplied by 0.2 and
      // subtracted from the computed scale; the same value is set on both axes.
      float scale = TemplateCaptureVideoPart.callComputeScale(this.part, width, offset, 0.0F) - 0.2F * TemplateCaptureVideoPart.getInterpolator(this.part).getInterpolation(offset * 1.0F / width);
      child.setScaleX(scale);
      child.setScaleY(scale);
    }
  }
}
