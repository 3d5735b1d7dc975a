/*
 * Only child detaching does anything. The detached view's holder is looked up through the part's
 * video recycler, and a template gallery card holder is told to release its video. Attaching does
 * nothing.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qq.im.capture.adapter.TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder;
import com.qq.im.capture.part.TemplateCaptureVideoPart;

/** A card scrolled off the list lets its video go. */
public class VideoAttachStateListener
  implements RecyclerView.OnChildAttachStateChangeListener
{
  private final TemplateCaptureVideoPart part;

  public VideoAttachStateListener(TemplateCaptureVideoPart part)
  {
    this.part = part;
  }

  @Override
  public void onChildViewAttachedToWindow(View view) {}

  @Override
  public void onChildViewDetachedFromWindow(View view)
  {
    // The holder is found through the part's recycler, so this listener must be registered on that
    // same list; a view that is not a direct child of that RecyclerView makes getChildViewHolder
    // throw IllegalArgumentException.
    RecyclerView.ViewHolder holder = TemplateCaptureVideoPart.getVideoRecycler(this.part).getChildViewHolder(view);
    // Holders of any other type are left alone.
    if ((holder instanceof TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder)) {
      ((TemplateVideoGalleryAdapter$TemplateVideoGalleryAdapterHolder)holder).releaseVideo();
    }
  }
}
