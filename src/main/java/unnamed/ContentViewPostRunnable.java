/*
 * Builds an ImageView that shows the blur context's drawable, center-cropped, and adds it to the
 * content view so that it fills the whole view. Nothing is added when no blurred drawable exists
 * yet, when the content view is not a ViewGroup, or when the manager, which also serves as the new
 * view's Context, is finishing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.mobileqq.activity.mutilSelect.BlurContext;
import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager;

/**
 * Lays the blurred thumbnail of the item being sent over the content view (view 2131296652),
 * which the first touch on the screen removes again (removeOverlay).
 */
public class ContentViewPostRunnable
  implements Runnable
{
  private final MutilSelectManager manager;
  private final View contentView;

  public ContentViewPostRunnable(MutilSelectManager manager, View contentView)
  {
    this.manager = manager;
    this.contentView = contentView;
  }

  public void run()
  {
    Drawable blurred = BlurContext.getBlurredDrawable(MutilSelectManager.getBlurContext(this.manager));
    if ((blurred == null) || (!(this.contentView instanceof ViewGroup)) || (this.manager.isFinishing())) {
      return;
    }
    ImageView overlay = new ImageView(this.manager);
    // Given a fixed id so the overlay can be found again by id.
    overlay.setId(2131296652);
    overlay.setScaleType(ImageView.ScaleType.CENTER_CROP);
    overlay.setImageDrawable(blurred);
    ((ViewGroup)this.contentView).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }
}
