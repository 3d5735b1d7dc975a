/*
 * Runnable that decodes each listed path into a bitmap. Successes are cached under their path in
 * the shared image cache, and failures are added to the drawer's failedPaths.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.hiboom.HiBoomFontDrawer;

import java.util.List;

public class HiBoomFontBitmapLoader
  implements Runnable
{
  final HiBoomFontDrawer drawer;
  final List paths;
  
  public HiBoomFontBitmapLoader(HiBoomFontDrawer paramHiBoomFontDrawer, List paramList)
  {
    this.drawer = paramHiBoomFontDrawer;
    this.paths = paramList;
  }
  
  @Override
  public void run()
  {
    int i = 0;
    while (i < this.paths.size())
    {
      Bitmap localBitmap = HiBoomFontDrawer.decodeBitmap((String)this.paths.get(i));
      if (localBitmap != null) {
        BaseApplicationImpl.sImageCache.put(this.paths.get(i), localBitmap);
      } else {
        this.drawer.failedPaths.add(this.paths.get(i));
      }
      i += 1;
    }
    // The drawer is notified after the loop, even for an empty list or when every decode failed.
    HiBoomFontDrawer.onBitmapsLoaded(this.drawer);
  }
}
