/*
 * Runnable that selects the template at a fixed index and sends message 1004, the same steps the
 * scroll listener takes when the strip settles.
 */
package unnamed;

import android.view.View;

import com.qq.im.capture.part.TemplateCaptureVideoPart;

/** After the strip jumped to a category, the category is picked (its row, once laid out, is the view). */
public class TemplateScrollToTask
  implements Runnable
{
  private final TemplateCaptureVideoPart part;
  private final int index;

  public TemplateScrollToTask(TemplateCaptureVideoPart part, int index)
  {
    this.part = part;
    this.index = index;
  }

  @Override
  public void run()
  {
    // findViewByPosition returns null when that row is not laid out; the null is then passed on to
    // the select call.
    View row = TemplateCaptureVideoPart.getTemplateRecycler(this.part).getLayoutManager().findViewByPosition(this.index);
    TemplateCaptureVideoPart.callSelectTemplate(this.part, TemplateCaptureVideoPart.getTemplateAdapter(this.part).getItem(this.index), row);
    TemplateCaptureVideoPart.getWorkHandler(this.part).sendEmptyMessage(1004);
  }
}
