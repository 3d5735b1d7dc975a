/*
 * Item click listener for the template gallery. It scrolls the template list to the tapped
 * position, then selects the adapter's item there, passing the tapped view.
 */
package unnamed;

import android.view.View;

import com.qq.im.capture.adapter.TemplateGalleryAdapter$ItemClickListener;
import com.qq.im.capture.data.TemplateData;
import com.qq.im.capture.part.TemplateCaptureVideoPart;

/** A tapped category is brought to the centre of the strip and picked. */
public class TemplateItemClickHandler
  implements TemplateGalleryAdapter$ItemClickListener
{
  private final TemplateCaptureVideoPart part;

  public TemplateItemClickHandler(TemplateCaptureVideoPart part)
  {
    this.part = part;
  }

  @Override
  public void onItemClick(View view, int position)
  {
    // The smooth scroll is only started here; the selection runs at once without waiting for the
    // scroll to end.
    TemplateCaptureVideoPart.getTemplateRecycler(this.part).smoothScrollToPosition(position);
    TemplateData data = TemplateCaptureVideoPart.getTemplateAdapter(this.part).getItem(position);
    TemplateCaptureVideoPart.callSelectTemplate(this.part, data, view);
  }
}
