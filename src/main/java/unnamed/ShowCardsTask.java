/*
 * Must run off the UI thread, because both animation files are loaded synchronously. The drawables
 * are built there and added to the activity's left and right lists, which the activity shares with
 * startNextPair. Only the first pair is started, in a posted UI-thread step. Each right drawable's
 * end listener moves on to the next pair, so the pairs play one after another through those lists.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mobileqq.activity.contact.newfriend.DOVFriendReqDialogActivity;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.dinifly.LottieComposition;
import com.tencent.mobileqq.dinifly.LottieDrawable;

/**
 * Off the UI thread: loads one pair of card animations (the own card on the left, the friend's on
 * the right) per new friend, then on the UI thread plays the first pair. A card's avatar shows
 * once its animation has run; when the right one ends the next pair starts (after the last, the
 * mask fades and the dialog closes). Without the animation files the dialog closes at once.
 */
public class ShowCardsTask
  implements Runnable
{
  /**
   * Every pair uses these two asset files; one composition of each is shared by all the drawables
   * built below.
   */
  private static final String LEFT = "lottie/dov_friend/card_left.json";
  private static final String RIGHT = "lottie/dov_friend/card_right.json";
  private final DOVFriendReqDialogActivity activity;
  private final FrameLayout.LayoutParams leftParams;
  private final FrameLayout.LayoutParams rightParams;

  public ShowCardsTask(DOVFriendReqDialogActivity activity, FrameLayout.LayoutParams leftParams, FrameLayout.LayoutParams rightParams)
  {
    this.activity = activity;
    this.leftParams = leftParams;
    this.rightParams = rightParams;
  }

  public void run()
  {
    // fromAssetFileNameSync blocks until the file is parsed, which is why this work runs off the
    // UI thread.
    LottieComposition left = LottieComposition.Factory.fromAssetFileNameSync(this.activity, LEFT);
    LottieComposition right = LottieComposition.Factory.fromAssetFileNameSync(this.activity, RIGHT);
    // If either file fails to load, no card is built and the activity is finished with result 2 on
    // the UI thread.
    if ((left == null) || (right == null))
    {
      ThreadManager.getUIHandler().post(new Runnable()
      {
        public void run()
        {
          DOVFriendReqDialogActivity.doFinishWithResult(ShowCardsTask.this.activity, 2);
        }
      });
      return;
    }
    // Final local so the anonymous listeners and the posted runnable can capture the activity.
    final DOVFriendReqDialogActivity a = this.activity;
    // One left and one right drawable per friend, in friend order. The posted step takes index 0
    // of each list, so this needs getFriendCount to be at least one.
    for (int i = 0; i < DOVFriendReqDialogActivity.getFriendCount(a); i++)
    {
      LottieDrawable l = new LottieDrawable();
      l.setComposition(left);
      // Bounds come from the card views' layout params, so each drawable fills its card when set
      // as that card's background.
      l.setBounds(0, 0, this.leftParams.width, this.leftParams.height);
      l.addAnimatorListener(new AnimatorListenerAdapter()
      {
        public void onAnimationEnd(Animator animation)
        {
          DOVFriendReqDialogActivity.getLeftAvatar(a).setVisibility(View.VISIBLE);
        }
      });
      DOVFriendReqDialogActivity.getLeftAnimList(a).add(l);
      LottieDrawable r = new LottieDrawable();
      r.setComposition(right);
      r.setBounds(0, 0, this.rightParams.width, this.rightParams.height);
      // Only the right drawable's end advances the sequence; the left end just reveals its avatar.
      // The next pair therefore waits for the right animation.
      r.addAnimatorListener(new AnimatorListenerAdapter()
      {
        public void onAnimationEnd(Animator animation)
        {
          DOVFriendReqDialogActivity.getRightAvatar(a).setVisibility(View.VISIBLE);
          DOVFriendReqDialogActivity.startNextPair(a);
        }
      });
      DOVFriendReqDialogActivity.getRightAnimList(a).add(r);
    }
    ThreadManager.getUIHandler().post(new Runnable()
    {
      public void run()
      {
        // The activity may have closed while the files loaded; then nothing is played.
        if (a.isFinishing()) {
          return;
        }
        // the first friend's avatars are set already; later pairs come through startNextPair
        LottieDrawable l = DOVFriendReqDialogActivity.setLeftAnim(a, (LottieDrawable)DOVFriendReqDialogActivity.getLeftAnimList(a).remove(0));
        DOVFriendReqDialogActivity.getLeftCardView(a).setBackground(l);
        l.playAnimation();
        LottieDrawable r = DOVFriendReqDialogActivity.setRightAnim(a, (LottieDrawable)DOVFriendReqDialogActivity.getRightAnimList(a).remove(0));
        DOVFriendReqDialogActivity.getRightCardView(a).setBackground(r);
        r.playAnimation();
      }
    });
  }
}
