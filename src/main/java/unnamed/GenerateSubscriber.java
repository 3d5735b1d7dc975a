/*
 * Final observer of the draft-save stream, fed the Boolean that GenerateMapper emits.
 */
package unnamed;

import com.tencent.biz.qqstory.takevideo.EditVideoDraft;
import com.tencent.mobileqq.activity.aio.item.CustomFrameAnimationDrawable;
import com.tribe.async.reactive.SimpleObserver;

/**
 * Takes the result of a draft save on the UI thread: state 3 when saved, 4 when not. If the save
 * animation has already ended, the end animation starts now; else its end starts it.
 */
public class GenerateSubscriber
  extends SimpleObserver<Boolean>
{
  private final EditVideoDraft draft;

  public GenerateSubscriber(EditVideoDraft draft)
  {
    this.draft = draft;
  }

  @Override
  public void onNext(Boolean saved)
  {
    finish(saved.booleanValue());
  }

  @Override
  public void onError(Error error)
  {
    // A stream error is treated exactly like a failed save and also ends in state 4.
    finish(false);
  }

  private void finish(boolean saved)
  {
    this.draft.saving = false;
    this.draft.state = saved ? 3 : 4;
    Object drawable = this.draft.animationView.getDrawable();
    // A drawable that is not a CustomFrameAnimationDrawable, or one that is no longer animating,
    // counts as already ended.
    if (!(drawable instanceof CustomFrameAnimationDrawable) || !((CustomFrameAnimationDrawable)drawable).isAnimating()) {
      this.draft.startEndAnimation();
    }
  }
}
