/*
 * Looks the tapped position up in the part's template list and passes the TemplateData at that
 * position to onVideoItemClick.
 */
package unnamed;

import android.view.View;

import com.qq.im.capture.data.TemplateData;
import com.qq.im.capture.part.TemplateCaptureVideoPart;
import com.qq.im.capture.util.RecyclerViewItemTouchListener$ItemClickListener;

import java.util.List;

/** A tapped video card applies its template. */
public class VideoItemClickHandler
  implements RecyclerViewItemTouchListener$ItemClickListener
{
  private final TemplateCaptureVideoPart part;

  public VideoItemClickHandler(TemplateCaptureVideoPart part)
  {
    this.part = part;
  }

  @Override
  public void onItemClick(View view, int position)
  {
    List list = TemplateCaptureVideoPart.getTemplateList(this.part);
    // A null list is ignored, as is any negative position or one at or past the size, for example
    // a tap handled after the list shrank.
    if ((list != null) && (position >= 0) && (position < list.size())) {
      // The list is raw, so an element that is not TemplateData would throw ClassCastException
      // here.
      this.part.onVideoItemClick((TemplateData)list.get(position));
    }
  }
}
