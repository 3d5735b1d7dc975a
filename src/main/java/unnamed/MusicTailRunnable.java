/*
 * Replaces the manager's frame animation with the looping music tail. It releases the old
 * animation and builds a new frame drawable on the manager's animation handler, loaded with the
 * music tail frame table at 67 ms per frame. The drawable is then shown in the listener's guide
 * view and restarted. Manager, context and view are all read from the listener that scheduled it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.item.CustomFrameAnimationDrawable;
import com.tencent.mobileqq.guide.UserGuideConstants;
import com.tencent.mobileqq.guide.UserGuideManager;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qphone.base.util.QLog;

class MusicTailRunnable
  implements Runnable
{
  final MusicTailAnimationListener listener;
  
  MusicTailRunnable(MusicTailAnimationListener paramMusicTailAnimationListener)
  {
    this.listener = paramMusicTailAnimationListener;
  }
  
  @Override
  public void run()
  {
    UserGuideManager.releaseAnimation(this.listener.manager);
    // Without an animation handler, no new drawable is built, though the old one has already been
    // released.
    if (UserGuideManager.getAnimationHandler(this.listener.manager) != null)
    {
      CustomFrameAnimationDrawable.FrameAnimationState localFrameAnimationState = new CustomFrameAnimationDrawable.FrameAnimationState();
      Bitmap localBitmap = ImageUtil.decodeResource(BaseApplicationImpl.getContext().getResources(), 2130840687);
      UserGuideManager.setAnimationDrawable(this.listener.manager, new CustomFrameAnimationDrawable(this.listener.context.getResources(), localBitmap, UserGuideManager.getAnimationHandler(this.listener.manager), localFrameAnimationState, "music_tail", false));
      UserGuideManager.getAnimationDrawable(this.listener.manager).clearFrames();
      int i = 0;
      while (i < UserGuideConstants.MUSIC_TAIL_FRAMES.length)
      {
        // At 67 ms per frame, 15 frames make one loop of 1005 ms.
        UserGuideManager.getAnimationDrawable(this.listener.manager).addFrame(i, 67, UserGuideConstants.MUSIC_TAIL_FRAMES[i]);
        i += 1;
      }
      this.listener.guideView.setImageDrawable(UserGuideManager.getAnimationDrawable(this.listener.manager));
      // Looping is set after the view receives the drawable and before the restart.
      UserGuideManager.getAnimationDrawable(this.listener.manager).setPlayOnce(false);
      if (QLog.isColorLevel()) {
        QLog.d("UserGuideManager", 1, "use CustomFrameAnimationDrawable music tail animation add frame finish");
      }
      UserGuideManager.getAnimationDrawable(this.listener.manager).restart();
    }
  }
}
