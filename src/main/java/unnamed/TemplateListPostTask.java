/*
 * Runnable that fetches the part's padded template list and gives that same list object to both
 * the template adapter and the video adapter.
 */
package unnamed;

import com.qq.im.capture.part.TemplateCaptureVideoPart;

import java.util.List;

/**
 * On the main thread: the template strip and the video cards get the catalogue, both with the
 * placeholder at the head so that their positions match.
 */
public class TemplateListPostTask
  implements Runnable
{
  private final TemplateCaptureVideoPart part;
  private final List list;

  public TemplateListPostTask(TemplateCaptureVideoPart part, List list)
  {
    this.part = part;
    this.list = list;
  }

  @Override
  public void run()
  {
    List padded = TemplateCaptureVideoPart.getTemplateList(this.part);
    // The posted list serves only as a size check: the padded list must be exactly one longer (for
    // example 5 templates and 6 entries); if it is not, or it is null, nothing is set.
    if ((padded == null) || (padded.size() != this.list.size() + 1)) {
      return;
    }
    TemplateCaptureVideoPart.getTemplateAdapter(this.part).setItems(padded);
    TemplateCaptureVideoPart.getVideoAdapter(this.part).setItems(padded);
  }
}
