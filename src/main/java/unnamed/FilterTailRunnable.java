/*
 * Swaps the guide image over to a looping frame animation. It releases the manager's previous
 * animation and builds a new frame drawable on the manager's animation handler. It fills that
 * drawable with the filter tail frame table at a fixed 50 ms per frame, then shows it in the guide
 * view and starts it. Nothing new is built when the manager has no animation handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.item.CustomFrameAnimationDrawable;
import com.tencent.mobileqq.guide.UserGuideConstants;
import com.tencent.mobileqq.guide.UserGuideManager;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qphone.base.util.QLog;

public class FilterTailRunnable
  implements Runnable
{
  final UserGuideManager manager;
  final Context context;
  final ImageView guideView;
  
  public FilterTailRunnable(UserGuideManager paramUserGuideManager, Context paramContext, ImageView paramImageView)
  {
    this.manager = paramUserGuideManager;
    this.context = paramContext;
    this.guideView = paramImageView;
  }
  
  @Override
  public void run()
  {
    // Release runs before the handler check, so the previous animation is released even when no
    // replacement is built.
    UserGuideManager.releaseAnimation(this.manager);
    if (UserGuideManager.getAnimationHandler(this.manager) != null)
    {
      CustomFrameAnimationDrawable.FrameAnimationState localFrameAnimationState = new CustomFrameAnimationDrawable.FrameAnimationState();
      Bitmap localBitmap = ImageUtil.decodeResource(BaseApplicationImpl.getContext().getResources(), 2130840669);
      UserGuideManager.setAnimationDrawable(this.manager, new CustomFrameAnimationDrawable(this.context.getResources(), localBitmap, UserGuideManager.getAnimationHandler(this.manager), localFrameAnimationState, "filter_tail", false));
      // Clearing first means frame indexes start at 0 and follow the table order.
      UserGuideManager.getAnimationDrawable(this.manager).clearFrames();
      int i = 0;
      while (i < UserGuideConstants.FILTER_TAIL_FRAMES.length)
      {
        // Each frame lasts 50 ms, so a table of 20 entries plays one loop in 1000 ms.
        UserGuideManager.getAnimationDrawable(this.manager).addFrame(i, 50, UserGuideConstants.FILTER_TAIL_FRAMES[i]);
        i += 1;
      }
      this.guideView.setImageDrawable(UserGuideManager.getAnimationDrawable(this.manager));
      UserGuideManager.getAnimationDrawable(this.manager).setPlayOnce(false);
      if (QLog.isColorLevel()) {
        QLog.d("UserGuideManager", 1, "use CustomFrameAnimationDrawable filter_tail animation add frame finish");
      }
      // Restart comes last, after the frames are added, looping is set and the view holds the
      // drawable.
      UserGuideManager.getAnimationDrawable(this.manager).restart();
    }
  }
}
