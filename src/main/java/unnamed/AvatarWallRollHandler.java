/*
 * Each message moves one page and sends the next message, so once started the roll keeps itself
 * going. It ends only when the pager has been collected or has no adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.troop.widget.AvatarWallViewPager;

import java.lang.ref.WeakReference;

/** Rolls the avatar wall on to its next page, then waits the roll interval for the next. */
public class AvatarWallRollHandler extends Handler
{
  private final WeakReference<AvatarWallViewPager> pagerRef;

  public AvatarWallRollHandler(AvatarWallViewPager pager, Looper looper)
  {
    super(looper);
    this.pagerRef = new WeakReference<AvatarWallViewPager>(pager);
  }

  @Override
  public void handleMessage(Message msg)
  {
    AvatarWallViewPager pager = this.pagerRef.get();
    if (pager == null || pager.pagerAdapter == null) {
      return;
    }
    pager.rollPager.setCurrentItem(pager.currentIndex + 1, true);
    // The delay is the pager's rollInterval read on each message, so a changed interval applies
    // from the next page. The page index is not wrapped here.
    sendMessageDelayed(obtainMessage(), pager.rollInterval);
  }
}
