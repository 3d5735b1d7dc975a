/*
 * Runs the animations of dynamic text items on a text layer. play builds a ValueAnimator from the
 * item's own animEvaluator, stores it with the item in animItems and writes the list position back
 * into the item's animId. Later plays of the same item replay that stored animator. Each frame
 * reaches updateAnimValue through the listener, which passes the values to the item and refreshes
 * the layer. cancelAll and release stop every animator, and release also drops the layer first.
 */
package com.qq.im.capture.text;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class DynamicTextAnimManager
{
  /**
   * An entry's position in this list is its item's animId. Entries are only appended, and
   * cancelAll removes them all at once.
   */
  private ArrayList animItems = new ArrayList();
  private TextLayer layer;
  
  public DynamicTextAnimManager(TextLayer paramTextLayer)
  {
    this.layer = paramTextLayer;
  }
  
  public void cancelAll()
  {
    // Each animator is cancelled before the list is cleared. Items keep their old animId, so a
    // later play of such an item finds animId >= size and only logs.
    for (int i = 0; i < this.animItems.size(); i++) {
      ((DynamicTextAnimManager$DynamicTextAnimItem)this.animItems.get(i)).animator.cancel();
    }
    this.animItems.clear();
  }
  
  public ValueAnimator createAnimator(DynamicTextItem paramDynamicTextItem)
  {
    // Only these four item classes get an animator, and the first matching check wins. Any other
    // item gets null, and play adds nothing.
    if (VlogSecondTextItem.class.isInstance(paramDynamicTextItem)) {
      return createSecondAnimator(paramDynamicTextItem);
    }
    if (VlogFirstTextItem.class.isInstance(paramDynamicTextItem)) {
      return createFirstAnimator(paramDynamicTextItem);
    }
    if (WordCloudItem.class.isInstance(paramDynamicTextItem)) {
      return createCloudAnimator(paramDynamicTextItem);
    }
    if (WordBlurItem.class.isInstance(paramDynamicTextItem)) {
      return createBlurAnimator(paramDynamicTextItem);
    }
    return null;
  }
  
  /**
   * All four builders take the start value, end value and duration from the item's evaluator. They
   * differ only in interpolator: linear for blur and cloud items, decelerating for the first and
   * second Vlog items.
   */
  private ValueAnimator createBlurAnimator(DynamicTextItem paramDynamicTextItem)
  {
    ValueAnimator localValueAnimator = ValueAnimator.ofObject(paramDynamicTextItem.animEvaluator, paramDynamicTextItem.animEvaluator.getStartValue(), paramDynamicTextItem.animEvaluator.getEndValue());
    localValueAnimator.setDuration(paramDynamicTextItem.animEvaluator.getDuration());
    localValueAnimator.setInterpolator(new LinearInterpolator());
    return localValueAnimator;
  }
  
  private ValueAnimator createCloudAnimator(DynamicTextItem paramDynamicTextItem)
  {
    ValueAnimator localValueAnimator = ValueAnimator.ofObject(paramDynamicTextItem.animEvaluator, paramDynamicTextItem.animEvaluator.getStartValue(), paramDynamicTextItem.animEvaluator.getEndValue());
    localValueAnimator.setDuration(paramDynamicTextItem.animEvaluator.getDuration());
    localValueAnimator.setInterpolator(new LinearInterpolator());
    return localValueAnimator;
  }
  
  public ValueAnimator createFirstAnimator(DynamicTextItem paramDynamicTextItem)
  {
    ValueAnimator localValueAnimator = ValueAnimator.ofObject(paramDynamicTextItem.animEvaluator, paramDynamicTextItem.animEvaluator.getStartValue(), paramDynamicTextItem.animEvaluator.getEndValue());
    localValueAnimator.setDuration(paramDynamicTextItem.animEvaluator.getDuration());
    localValueAnimator.setInterpolator(new DecelerateInterpolator());
    return localValueAnimator;
  }
  
  public ValueAnimator createSecondAnimator(DynamicTextItem paramDynamicTextItem)
  {
    ValueAnimator localValueAnimator = ValueAnimator.ofObject(paramDynamicTextItem.animEvaluator, paramDynamicTextItem.animEvaluator.getStartValue(), paramDynamicTextItem.animEvaluator.getEndValue());
    localValueAnimator.setDuration(paramDynamicTextItem.animEvaluator.getDuration());
    localValueAnimator.setInterpolator(new DecelerateInterpolator());
    return localValueAnimator;
  }
  
  public void endAnimation(int paramInt)
  {
    // Out-of-range indexes and missing animators are ignored. end() jumps the animator to its
    // final value.
    if ((paramInt >= 0) && (paramInt < this.animItems.size()))
    {
      DynamicTextAnimManager$DynamicTextAnimItem localDynamicTextAnimItem = (DynamicTextAnimManager$DynamicTextAnimItem)this.animItems.get(paramInt);
      if ((localDynamicTextAnimItem != null) && (localDynamicTextAnimItem.animator != null)) {
        localDynamicTextAnimItem.animator.end();
      }
    }
  }
  
  public void play(DynamicTextItem paramDynamicTextItem)
  {
    // An animId at or past the list size can't be looked up, so it is only logged. An animId of -1
    // always passes this test.
    if (paramDynamicTextItem.animId >= this.animItems.size())
    {
      if (QLog.isColorLevel()) {
        QLog.d(TextLayer.TAG, 2, "animId: " + paramDynamicTextItem.animId + " size:" + this.animItems.size());
      }
    }
    else if (paramDynamicTextItem.editing)
    {
      if (QLog.isColorLevel()) {
        QLog.i(TextLayer.TAG, 2, "playAnimEnter: rejected.  item.editing: " + paramDynamicTextItem.editing);
      }
    }
    else if ((paramDynamicTextItem.animId == -1) || ((paramDynamicTextItem instanceof WordCloudItem)))
    {
      ValueAnimator localValueAnimator = createAnimator(paramDynamicTextItem);
      if (localValueAnimator != null)
      {
        this.animItems.add(new DynamicTextAnimManager$DynamicTextAnimItem(paramDynamicTextItem, localValueAnimator));
        paramDynamicTextItem.animId = (this.animItems.size() - 1);
        // The listener is created after animId is updated, so it carries the new index.
        localValueAnimator.addUpdateListener(new DynamicTextAnimManager$DynamicTextAnimListener(this, paramDynamicTextItem.animId));
        localValueAnimator.start();
      }
    }
    else
    {
      // Ending first and then starting replays, from the beginning, an animator that may still be
      // running.
      endAnimation(paramDynamicTextItem.animId);
      ((DynamicTextAnimManager$DynamicTextAnimItem)this.animItems.get(paramDynamicTextItem.animId)).animator.start();
    }
  }
  
  public void release()
  {
    this.layer = null;
    cancelAll();
  }
  
  public void updateAnimValue(int paramInt, ArrayList paramArrayList)
  {
    // Frames for indexes no longer in the list, such as after cancelAll, are dropped.
    if ((paramInt < 0) || (paramInt >= this.animItems.size())) {
      return;
    }
    ((DynamicTextAnimManager$DynamicTextAnimItem)this.animItems.get(paramInt)).textItem.applyAnimValues(paramArrayList);
    if (this.layer != null) {
      this.layer.refresh();
    }
  }
}
