/*
 * Plays a timed sequence for a vote item by posting step runnables to a main-thread Handler at
 * fixed intervals, then one finishing runnable; the volatile running flag blocks a new start until
 * something resets it through setRunning.
 */
package com.tencent.biz.qqstory.takevideo.vote;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.biz.qqstory.takevideo.doodle.layer.VoteLayer$VoteItem;

import unnamed.DashFinishRunnable;
import unnamed.DashStepRunnable;

public class VoteDashItem
{
  private Handler handler;
  private volatile boolean running;
  
  public static boolean setRunning(VoteDashItem item, boolean running)
  {
    item.running = running;
    return running;
  }
  
  public void start(VoteLayer$VoteItem voteItem, View view, boolean finalState, int duration, int interval, Runnable onFinish)
  {
    if (!this.running)
    {
      this.running = true;
      if (this.handler == null) {
        this.handler = new Handler(Looper.getMainLooper());
      } else {
        this.handler.removeCallbacksAndMessages(null);
      }
      // one step every interval, then the finishing runnable after the last step
      int delay;
      // With duration 1000 and interval 300, steps post at 0, 300 and 600, the loop stops at 900,
      // and the finish runs at 900.
      for (delay = 0; delay < duration - interval; delay += interval) {
        this.handler.postDelayed(new DashStepRunnable(this, voteItem, view), delay);
      }
      this.handler.postDelayed(new DashFinishRunnable(this, voteItem, finalState, view, onFinish), delay);
    }
  }
}
