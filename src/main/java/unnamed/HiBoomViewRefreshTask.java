/*
 * Walks the drawer's list of weakly referenced text views, pruning entries as it goes. Each
 * remaining view that still uses this drawer's font is asked to redraw its text.
 */
package unnamed;

import com.tencent.mobileqq.hiboom.HiBoomFontDrawer;
import com.tencent.mobileqq.hiboom.HiBoomTextView;

import java.lang.ref.WeakReference;

public class HiBoomViewRefreshTask
  implements Runnable
{
  final HiBoomFontDrawer drawer;
  
  public HiBoomViewRefreshTask(HiBoomFontDrawer paramHiBoomFontDrawer)
  {
    this.drawer = paramHiBoomFontDrawer;
  }
  
  @Override
  public void run()
  {
    if (this.drawer.textViews != null)
    {
      int i = 0;
      while (i < this.drawer.textViews.size())
      {
        HiBoomTextView localHiBoomTextView = (HiBoomTextView)((WeakReference)this.drawer.textViews.get(i)).get();
        // drop views that are gone or now show another font
        if ((localHiBoomTextView == null) || (localHiBoomTextView.fontId != this.drawer.fontId))
        {
          this.drawer.textViews.remove(i);
          // Stepping back one after a removal stops the next element, which has shifted into slot
          // i, from being skipped.
          i -= 1;
        }
        else
        {
          localHiBoomTextView.refreshText();
        }
        i += 1;
      }
    }
  }
}
