/*
 * Replaces the manager's frame animation with the looping template tail. It releases the old
 * animation and builds a new frame drawable with whatever handler the manager holds, loaded with
 * the template tail frame table at 67 ms per frame. The drawable is then shown in the listener's
 * guide view and restarted. Manager, context and view come from the listener that scheduled it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.item.CustomFrameAnimationDrawable;
import com.tencent.mobileqq.guide.UserGuideConstants;
import com.tencent.mobileqq.guide.UserGuideManager;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qphone.base.util.QLog;

class TemplateTailRunnable
  implements Runnable
{
  final TemplateTailAnimationListener listener;
  
  TemplateTailRunnable(TemplateTailAnimationListener paramTemplateTailAnimationListener)
  {
    this.listener = paramTemplateTailAnimationListener;
  }
  
  @Override
  public void run()
  {
    UserGuideManager.releaseAnimation(this.listener.manager);
    CustomFrameAnimationDrawable.FrameAnimationState localFrameAnimationState = new CustomFrameAnimationDrawable.FrameAnimationState();
    Bitmap localBitmap = ImageUtil.decodeResource(BaseApplicationImpl.getContext().getResources(), 2130840761);
    UserGuideManager.setAnimationDrawable(this.listener.manager, new CustomFrameAnimationDrawable(this.listener.context.getResources(), localBitmap, UserGuideManager.getAnimationHandler(this.listener.manager), localFrameAnimationState, "template_tail", false));
    // Clearing first leaves only this table's frames in the drawable, indexed from 0.
    UserGuideManager.getAnimationDrawable(this.listener.manager).clearFrames();
    int i = 0;
    while (i < UserGuideConstants.TEMPLATE_TAIL_FRAMES.length)
    {
      // Indexes run from 0 to the table length minus 1. At 67 ms each, 30 frames loop in 2010 ms.
      UserGuideManager.getAnimationDrawable(this.listener.manager).addFrame(i, 67, UserGuideConstants.TEMPLATE_TAIL_FRAMES[i]);
      i += 1;
    }
    this.listener.guideView.setImageDrawable(UserGuideManager.getAnimationDrawable(this.listener.manager));
    // Looping is set after the view gets the drawable and before the restart starts playback.
    UserGuideManager.getAnimationDrawable(this.listener.manager).setPlayOnce(false);
    if (QLog.isColorLevel()) {
      QLog.d("UserGuideManager", 1, "use CustomFrameAnimationDrawable music tail animation add frame finish");
    }
    UserGuideManager.getAnimationDrawable(this.listener.manager).restart();
  }
}
