/*
 * Tracks the life state of an app card's container from numbered events; destroy is final.
 */
package com.tencent.mobileqq.activity.aio.item;

/**
 * The container of an app card in a bubble: it follows the chat's life through doOnEvent
 * (0 resume, 1 pause, 2 destroy); a destroyed container takes no more events.
 */
public class ArkAppContainer
{
  public static final int EVENT_RESUME = 0;
  public static final int EVENT_PAUSE = 1;
  public static final int EVENT_DESTROY = 2;
  private boolean paused;
  private boolean destroyed;

  public void doOnEvent(int event)
  {
    // After destroy even resume is ignored, so the container cannot come back.
    if (this.destroyed) {
      return;
    }
    switch (event)
    {
    case EVENT_RESUME:
      this.paused = false;
      break;
    case EVENT_PAUSE:
      this.paused = true;
      break;
    case EVENT_DESTROY:
      this.destroyed = true;
      break;
    // Unknown event numbers change nothing.
    default:
      break;
    }
  }
}
