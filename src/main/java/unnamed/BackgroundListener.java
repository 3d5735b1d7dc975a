/*
 * The bitmap is passed in the call itself, and the interface keeps no state.
 */
package unnamed;

import android.graphics.Bitmap;

/** Told when a background bitmap has been decoded. */
public interface BackgroundListener
{
  void onBitmapLoaded(Bitmap bitmap);
}
