/*
 * Decodes one frame bitmap and appends it to the shared cache list. It then clears the drawable's
 * frameLoadTask field so the drawable can see that no load is pending. A file path wins over a
 * resource id. The resource route needs setResources to be called before run; otherwise nothing is
 * decoded.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mobileqq.activity.aio.item.CustomFrameAnimationDrawable;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

/**
 * Decodes one frame of a CustomFrameAnimationDrawable (from its file, or its resource when it has
 * no file) into the drawable's cache, off the UI thread; then the drawable may post the next.
 */
public class FrameLoadTask
  implements Runnable
{
  private final CustomFrameAnimationDrawable drawable;
  private final int index;
  private final String path;
  private final int sourceId;
  private final ArrayList cachedBitmaps;
  private Resources resources;

  public FrameLoadTask(CustomFrameAnimationDrawable drawable, int index, String path, int sourceId, ArrayList cachedBitmaps)
  {
    this.drawable = drawable;
    this.index = index;
    this.path = path;
    this.sourceId = sourceId;
    this.cachedBitmaps = cachedBitmaps;
  }

  public void setResources(Resources resources)
  {
    this.resources = resources;
  }

  public void run()
  {
    Bitmap bitmap = null;
    try
    {
      // A null path with no resources or a zero id decodes nothing, and the task still finishes
      // below.
      if (this.path != null) {
        bitmap = BitmapFactory.decodeFile(this.path);
      } else if (this.resources != null && this.sourceId != 0) {
        bitmap = BitmapFactory.decodeResource(this.resources, this.sourceId);
      }
    }
    catch (OutOfMemoryError e)
    {
      // Running out of memory on a large frame is logged with the frame index and leaves bitmap
      // null, so nothing is cached for that frame.
      QLog.e("FrameLoadTask", 1, "decode frame " + this.index + " OOM", e);
    }
    if (bitmap != null) {
      // The list is shared with the drawable, so the add locks the list itself; any reader must
      // lock the same list.
      synchronized (this.cachedBitmaps)
      {
        this.cachedBitmaps.add(bitmap);
      }
    }
    // Cleared on every exit, including failed decodes, so the task is released even when no bitmap
    // was added.
    this.drawable.frameLoadTask = null;
  }
}
