/*
 * Plays a layered effect inside a RelativeLayout in stages: a 34-frame sequence in the motion
 * view, a still image on the stub view while a 600 ms ValueAnimator runs, and a 22-frame sequence
 * in the flash view. init must run before resetState, restoreState, saveState or setMirror,
 * because it finds the child views and builds the drawables and animator those methods use.
 * saveState writes the motion frame, animator play time and flash frame into one shared
 * UnlimitedState, and restoreState reads them back to pick the stage to resume. Mirroring swaps
 * the views' left and right alignment and flips the drawables.
 */
package com.tencent.mobileqq.activity.aio.item;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qphone.base.util.QLog;

import unnamed.EndListener;
import unnamed.FlashEndListener;
import unnamed.FlashPhaseListener;
import unnamed.MotionFinishListener;
import unnamed.MoveAnimatorListener;
import unnamed.MoveUpdateListener;
import unnamed.PostStartRunnable;

public class UnlimitedBladeWorks
  extends RelativeLayout
{
  /**
   * Set back to 0 when restoreState fires the end listener.
   */
  private int animationPhase;
  private Bitmap bitmap;
  private Drawable bitmapDrawable;
  private EndListener endListener;
  private CustomFrameAnimationDrawable flashDrawable;
  private ImageView flashView;
  /**
   * Becomes true only at the end of init, once every view, drawable and listener is in place.
   */
  private boolean initialized;
  /**
   * Set in init and changed only through setMirror, which compares against it so layout rules are
   * rewritten only on a real change; restoreState uses it to choose the mirrored stub image.
   */
  private boolean isMirror;
  /**
   * Integer animator whose play time saveState records in state.elapsed and restoreState seeks
   * back to.
   */
  private ValueAnimator moveAnimation;
  private CustomFrameAnimationDrawable motionDrawable;
  private ImageView motionView;
  private boolean reverse;
  /**
   * Replaced by the object passed to resetState or restoreState, so the caller and this view share
   * one instance; saveState writes into it and returns it.
   */
  private UnlimitedBladeWorks$UnlimitedState state = new UnlimitedBladeWorks$UnlimitedState();
  private ImageView stubView;
  private String tag = "chat_item_for_qqultnew";
  
  /**
   * Static accessors like this one take the view as an argument so code outside the class can
   * reach its private fields and helpers.
   */
  public static ValueAnimator getMoveAnimation(UnlimitedBladeWorks paramWorks)
  {
    return paramWorks.moveAnimation;
  }
  
  public static Bitmap getBitmap(UnlimitedBladeWorks paramWorks)
  {
    return paramWorks.bitmap;
  }
  
  public static Drawable getBitmapDrawable(UnlimitedBladeWorks paramWorks)
  {
    return paramWorks.bitmapDrawable;
  }
  
  public static AnimationSet buildShakeAnimation(UnlimitedBladeWorks paramWorks)
  {
    return paramWorks.createShakeAnimation();
  }
  
  public static ImageView getStubView(UnlimitedBladeWorks paramWorks)
  {
    return paramWorks.stubView;
  }
  
  public static CustomFrameAnimationDrawable getFlashDrawable(UnlimitedBladeWorks paramWorks)
  {
    return paramWorks.flashDrawable;
  }
  
  public static UnlimitedBladeWorks$UnlimitedState getState(UnlimitedBladeWorks paramWorks)
  {
    return paramWorks.state;
  }
  
  public static EndListener getEndListener(UnlimitedBladeWorks paramWorks)
  {
    return paramWorks.endListener;
  }
  
  public static void dispatchToUiThread(UnlimitedBladeWorks paramWorks, Activity paramActivity)
  {
    paramWorks.postOnUiThread(paramActivity);
  }
  
  public static boolean isMirrored(UnlimitedBladeWorks paramWorks)
  {
    return paramWorks.isMirror;
  }
  
  public static ImageView getFlashView(UnlimitedBladeWorks paramWorks)
  {
    return paramWorks.flashView;
  }
  
  public UnlimitedBladeWorks(Context paramContext)
  {
    this(paramContext, null, 0);
  }
  
  public UnlimitedBladeWorks(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public UnlimitedBladeWorks(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    // Inflates the layout resource into this view with attachToRoot true; init looks up its three
    // ImageViews by id, so those ids must exist in that layout.
    LayoutInflater.from(paramContext).inflate(2130905016, this, true);
  }
  
  /**
   * Builds eight TranslateAnimations played back to back: each starts when the previous ends, so
   * start offsets run 0, 80, 200, 320, 440, 560, 640 and 720 ms and the whole shake lasts 800 ms.
   */
  private AnimationSet createShakeAnimation()
  {
    // false means the children do not share one interpolator; each keeps its own.
    AnimationSet localAnimationSet = new AnimationSet(false);
    // per shake step: duration in ms, x offset and y offset in dp
    int[] arrayOfInt1 = { 80, 120, 120, 120, 120, 80, 80, 80 };
    int[] arrayOfInt2 = { 5, -12, 15, -15, 12, -8, 6, 0 };
    int[] arrayOfInt3 = { 1, -3, 2, -2, 1, -1, 1, 0 };
    int m = arrayOfInt1.length;
    long l = 0L;
    for (int i = 0; i < m; i++)
    {
      int j = arrayOfInt1[i];
      int k = arrayOfInt2[i];
      int n = arrayOfInt3[i];
      // Each step moves from rest to its dp offset converted to pixels; the last pair is 0, 0, so
      // the final step leaves the view at rest.
      TranslateAnimation localAnimation = new TranslateAnimation(0.0F, AIOUtils.dp2px(k, getResources()), 0.0F, AIOUtils.dp2px(n, getResources()));
      localAnimation.setDuration(j);
      localAnimation.setStartOffset(l);
      localAnimationSet.addAnimation(localAnimation);
      // The running total chains the steps: after 80 + 120 the third step starts at 200 ms.
      l += j;
    }
    return localAnimationSet;
  }
  
  private void postOnUiThread(Activity paramActivity)
  {
    // The start work is wrapped in a PostStartRunnable so it runs on the activity's main thread
    // whatever thread calls this.
    paramActivity.runOnUiThread(new PostStartRunnable(this, paramActivity));
  }
  
  /**
   * Builds the flash sequence: indices 0 to 21 load files numbered 01 to 22 from the resource
   * directory, each shown for 40 ms, 880 ms in all.
   */
  public CustomFrameAnimationDrawable createFlashDrawable()
  {
    String localPath = PokeItemAnimationManager.resourceDir + "/dazhao_motion/dazhao2_motion/dazhao2_motion_";
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inScaled = true;
    // Frames are decoded as 320 dpi images scaled to the device density, so on a 480 dpi screen
    // they are scaled by 1.5.
    localOptions.inDensity = 320;
    localOptions.inTargetDensity = BaseApplicationImpl.getContext().getResources().getDisplayMetrics().densityDpi;
    // Only frame 01 is decoded here, as the drawable's initial bitmap; the rest are registered by
    // path with addFrame.
    Bitmap localBitmap = ImageUtil.decodeBitmap(localPath + "01.png", localOptions);
    CustomFrameAnimationDrawable localDrawable = new CustomFrameAnimationDrawable(getResources(), localBitmap, PokeItemAnimationManager.getInstance().frameLoader);
    // Starts from an empty frame list so the numbered frames below are the only ones.
    localDrawable.clearFrames();
    int i = 0;
    while (i < 22)
    {
      // Single digits get a leading zero: i = 8 gives 09.png, i = 9 gives 10.png.
      if (i + 1 < 10) {
        localDrawable.addFrame(i, 40, localPath + "0" + (i + 1) + ".png");
      } else {
        localDrawable.addFrame(i, 40, localPath + (i + 1) + ".png");
      }
      i += 1;
    }
    localDrawable.disableAutoRecycle();
    localDrawable.enablePlayOnce();
    return localDrawable;
  }
  
  /**
   * Built like the flash sequence but with 34 frames, 01 to 34 at 40 ms (1360 ms); its indices 0
   * to 33 are what saveState stores in state.phase.
   */
  public CustomFrameAnimationDrawable createMotionDrawable()
  {
    String localPath = PokeItemAnimationManager.resourceDir + "/dazhao_motion/dazhao_motion/dazhao_motion_";
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inScaled = true;
    localOptions.inDensity = 320;
    localOptions.inTargetDensity = BaseApplicationImpl.getContext().getResources().getDisplayMetrics().densityDpi;
    Bitmap localBitmap = ImageUtil.decodeBitmap(localPath + "01.png", localOptions);
    CustomFrameAnimationDrawable localDrawable = new CustomFrameAnimationDrawable(getResources(), localBitmap, PokeItemAnimationManager.getInstance().frameLoader);
    localDrawable.clearFrames();
    int i = 0;
    while (i < 34)
    {
      if (i + 1 < 10) {
        localDrawable.addFrame(i, 40, localPath + "0" + (i + 1) + ".png");
      } else {
        localDrawable.addFrame(i, 40, localPath + (i + 1) + ".png");
      }
      i += 1;
    }
    localDrawable.disableAutoRecycle();
    localDrawable.enablePlayOnce();
    return localDrawable;
  }
  
  /**
   * The first flag sets mirroring and the second is stored in reverse; views are found before the
   * drawables are attached to them.
   */
  public void init(Context paramContext, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.reverse = paramBoolean2;
    this.motionView = ((ImageView)findViewById(2131304308));
    this.stubView = ((ImageView)findViewById(2131304309));
    this.flashView = ((ImageView)findViewById(2131304310));
    this.motionDrawable = createMotionDrawable();
    this.flashDrawable = createFlashDrawable();
    this.motionView.setImageDrawable(this.motionDrawable);
    this.isMirror = paramBoolean1;
    // Only the motion drawable is flipped here; the flash drawable gets its flip from setMirror or
    // restoreState.
    this.motionDrawable.setFlip(paramBoolean1);
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inScaled = true;
    localOptions.inDensity = 320;
    localOptions.inTargetDensity = getResources().getDisplayMetrics().densityDpi;
    this.bitmap = ImageUtil.decodeBitmap(PokeItemAnimationManager.moveImagePath, localOptions);
    // If decoding yields null, bitmapDrawable is left unset.
    if (this.bitmap != null) {
      // Mirrored copy of the stub image, shown instead of the raw bitmap when isMirror is set.
      this.bitmapDrawable = PokeItemHelper.createMirrorDrawable(this.bitmap);
    }
    RelativeLayout.LayoutParams localObject1;
    // Rule 9 is ALIGN_PARENT_LEFT and 11 is ALIGN_PARENT_RIGHT; -1 (RelativeLayout.TRUE) sets a
    // rule and 0 clears it. Mirrored puts motion on the left and flash and stub on the right with
    // a 100 dp right margin; unmirrored is the reverse. setMirror repeats this block, so both must
    // change together.
    if (paramBoolean1)
    {
      localObject1 = (RelativeLayout.LayoutParams)this.motionView.getLayoutParams();
      localObject1.addRule(9, -1);
      localObject1.addRule(11, 0);
      this.motionView.setLayoutParams(localObject1);
      localObject1 = (RelativeLayout.LayoutParams)this.flashView.getLayoutParams();
      localObject1.addRule(9, 0);
      localObject1.addRule(11, -1);
      this.flashView.setLayoutParams(localObject1);
      localObject1 = (RelativeLayout.LayoutParams)this.stubView.getLayoutParams();
      localObject1.addRule(9, 0);
      localObject1.addRule(11, -1);
      localObject1.leftMargin = 0;
      localObject1.rightMargin = AIOUtils.dp2px(100.0F, getResources());
      this.stubView.setLayoutParams(localObject1);
    }
    else
    {
      localObject1 = (RelativeLayout.LayoutParams)this.motionView.getLayoutParams();
      localObject1.addRule(9, 0);
      localObject1.addRule(11, -1);
      this.motionView.setLayoutParams(localObject1);
      localObject1 = (RelativeLayout.LayoutParams)this.flashView.getLayoutParams();
      localObject1.addRule(9, -1);
      localObject1.addRule(11, 0);
      this.flashView.setLayoutParams(localObject1);
      localObject1 = (RelativeLayout.LayoutParams)this.stubView.getLayoutParams();
      localObject1.addRule(9, -1);
      localObject1.addRule(11, 0);
      localObject1.rightMargin = 0;
      localObject1.leftMargin = AIOUtils.dp2px(100.0F, getResources());
      this.stubView.setLayoutParams(localObject1);
    }
    // Animates an integer from screenWidth minus 142 dp down to -80 dp: with a 1080 px screen at
    // density 3 that is 654 to -240. restoreState treats a current value above 0 as the stub stage
    // still under way.
    this.moveAnimation = ValueAnimator.ofInt(new int[] { ScreenUtil.screenWidth - ScreenUtil.dip2px(142.0F), -ScreenUtil.dip2px(80.0F) });
    this.moveAnimation.addUpdateListener(new MoveUpdateListener(this));
    this.moveAnimation.addListener(new MoveAnimatorListener(this, paramContext));
    this.moveAnimation.setDuration(600L);
    this.moveAnimation.setTarget(this.stubView);
    // Linear over 600 ms, so at 300 ms play time the value in the example above is 207.
    this.moveAnimation.setInterpolator(new LinearInterpolator());
    // Set once here, while the frame listener is swapped per stage in restoreState.
    this.motionDrawable.setAnimationEndListener(new MotionFinishListener(this));
    this.initialized = true;
  }
  
  public boolean isInitialized()
  {
    return this.initialized;
  }
  
  /**
   * Starts the effect from the top: the passed state is adopted and zeroed, the stub and flash
   * views are emptied and the motion sequence restarts; init must have run.
   */
  public void resetState(UnlimitedBladeWorks$UnlimitedState paramUnlimitedState)
  {
    this.state = paramUnlimitedState;
    this.state.phase = 0;
    this.state.flashFrame = 0;
    this.state.elapsed = 0L;
    this.state.active = true;
    this.state.finished = false;
    this.motionView.setImageDrawable(this.motionDrawable);
    this.stubView.setImageResource(0);
    this.flashView.setImageDrawable(null);
    this.motionDrawable.restart();
  }
  
  // Resumes playback from a saved state; the saved motion frame decides which part of the sequence runs.
  public void restoreState(UnlimitedBladeWorks$UnlimitedState paramUnlimitedState, boolean paramBoolean)
  {
    // The passed object becomes this.state, so the next saveState writes back into the caller's
    // object.
    this.state = paramUnlimitedState;
    this.state.flashFrame = paramUnlimitedState.flashFrame;
    this.state.elapsed = paramUnlimitedState.elapsed;
    this.state.phase = paramUnlimitedState.phase;
    this.state.active = true;
    this.state.finished = false;
    if (QLog.isColorLevel()) {
      QLog.d("fangdazhao", 2, "[" + paramUnlimitedState.phase + "," + paramUnlimitedState.elapsed + "," + paramUnlimitedState.flashFrame + "]");
    }
    // Phase is the motion frame index saved by saveState; below 23 only the motion sequence shows,
    // so it resumes from that frame with FlashPhaseListener as its frame listener.
    if (paramUnlimitedState.phase < 23)
    {
      this.stubView.setImageResource(0);
      this.flashView.setImageDrawable(null);
      this.motionDrawable.seekToFrame(paramUnlimitedState.phase);
      this.motionDrawable.setFrameListener(new FlashPhaseListener(this));
      this.motionDrawable.start();
    }
    else if ((paramUnlimitedState.phase >= 23) && (paramUnlimitedState.phase < 33))
    {
      this.flashView.setImageDrawable(null);
      if (this.isMirror) {
        this.stubView.setImageDrawable(this.bitmapDrawable);
      } else {
        this.stubView.setImageBitmap(this.bitmap);
      }
      this.motionDrawable.seekToFrame(paramUnlimitedState.phase);
      if (paramUnlimitedState.elapsed == -1L)
      {
        this.moveAnimation.start();
      }
      else
      {
        this.moveAnimation.start();
        this.moveAnimation.setCurrentPlayTime(paramUnlimitedState.elapsed);
      }
      // No frame listener is used in this stage; null removes the one set for the earlier stage.
      this.motionDrawable.setFrameListener(null);
      this.motionDrawable.start();
    }
    else
    {
      // Phase 33 or above means the motion sequence reached its last frame, and the animator's
      // last value decides the rest: above 0 the stub stage resumes at the saved play time;
      // otherwise a flash frame from 0 to 8 resumes the flash sequence, and anything else counts
      // as finished.
      int i = ((Integer)this.moveAnimation.getAnimatedValue()).intValue();
      if (i > 0)
      {
        if (this.isMirror) {
          this.stubView.setImageDrawable(this.bitmapDrawable);
        } else {
          this.stubView.setImageBitmap(this.bitmap);
        }
        this.moveAnimation.start();
        this.moveAnimation.setCurrentPlayTime(paramUnlimitedState.elapsed);
      }
      else if ((i <= 0) && (paramUnlimitedState.flashFrame >= 0) && (paramUnlimitedState.flashFrame < 9))
      {
        this.stubView.setImageResource(0);
        this.flashView.setImageDrawable(this.flashDrawable);
        this.flashDrawable.setAnimationEndListener(new FlashEndListener(this));
        // The flip here comes from the argument, not from isMirror.
        this.flashDrawable.setFlip(paramBoolean);
        this.flashDrawable.seekToFrame(paramUnlimitedState.flashFrame);
        this.flashDrawable.start();
      }
      else
      {
        // Finished: motion cleared, flash drawable left in the flash view, the end listener
        // notified if one is set, and state marked inactive and finished.
        this.motionView.setImageDrawable(null);
        this.stubView.setImageResource(0);
        this.flashView.setImageDrawable(this.flashDrawable);
        if (this.endListener != null)
        {
          this.endListener.onAnimationEnd();
          this.animationPhase = 0;
        }
        this.state.active = false;
        this.state.finished = true;
      }
    }
  }
  
  public void setEndListener(EndListener paramEndListener)
  {
    this.endListener = paramEndListener;
  }
  
  /**
   * Does nothing when the value is unchanged; otherwise rewrites the same alignment rules as init
   * and flips both frame drawables, so init must have run.
   */
  public void setMirror(boolean paramBoolean)
  {
    if (this.isMirror != paramBoolean)
    {
      this.isMirror = paramBoolean;
      RelativeLayout.LayoutParams localObject;
      if (paramBoolean)
      {
        localObject = (RelativeLayout.LayoutParams)this.motionView.getLayoutParams();
        localObject.addRule(9, -1);
        localObject.addRule(11, 0);
        this.motionView.setLayoutParams(localObject);
        localObject = (RelativeLayout.LayoutParams)this.flashView.getLayoutParams();
        localObject.addRule(9, 0);
        localObject.addRule(11, -1);
        this.flashView.setLayoutParams(localObject);
        localObject = (RelativeLayout.LayoutParams)this.stubView.getLayoutParams();
        localObject.addRule(9, 0);
        localObject.addRule(11, -1);
        localObject.leftMargin = 0;
        localObject.rightMargin = AIOUtils.dp2px(100.0F, getResources());
        this.stubView.setLayoutParams(localObject);
      }
      else
      {
        localObject = (RelativeLayout.LayoutParams)this.motionView.getLayoutParams();
        localObject.addRule(9, 0);
        localObject.addRule(11, -1);
        this.motionView.setLayoutParams(localObject);
        localObject = (RelativeLayout.LayoutParams)this.flashView.getLayoutParams();
        localObject.addRule(9, -1);
        localObject.addRule(11, 0);
        this.flashView.setLayoutParams(localObject);
        localObject = (RelativeLayout.LayoutParams)this.stubView.getLayoutParams();
        localObject.addRule(9, -1);
        localObject.addRule(11, 0);
        localObject.rightMargin = 0;
        localObject.leftMargin = AIOUtils.dp2px(100.0F, getResources());
        this.stubView.setLayoutParams(localObject);
      }
      this.motionDrawable.setFlip(paramBoolean);
      this.flashDrawable.setFlip(paramBoolean);
    }
  }
  
  /**
   * Snapshots progress into the shared state and returns that same object. A running move animator
   * is cancelled after its play time is read; when it is not running, elapsed becomes -1, which
   * restoreState reads as start from the beginning.
   */
  public UnlimitedBladeWorks$UnlimitedState saveState()
  {
    UnlimitedBladeWorks$UnlimitedState localUnlimitedState = this.state;
    // Cached frames are recycled before each index is read; the indices are kept so restoreState
    // can seek back to them.
    this.motionDrawable.recycleCachedFrames();
    localUnlimitedState.phase = this.motionDrawable.getCurrentFrameIndex();
    if (this.moveAnimation.isRunning())
    {
      localUnlimitedState.elapsed = this.moveAnimation.getCurrentPlayTime();
      this.moveAnimation.cancel();
    }
    else
    {
      localUnlimitedState.elapsed = -1L;
    }
    this.flashDrawable.recycleCachedFrames();
    localUnlimitedState.flashFrame = this.flashDrawable.getCurrentFrameIndex();
    return localUnlimitedState;
  }
}
