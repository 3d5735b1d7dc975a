/*
 * Callback for checkTaskDone, called on its caller's thread before checkTaskDone returns.
 */
package com.qq.im.beginner;

/**
 * Told the done state checkTaskDone found: 1 the beginner task is done, 0 not yet.
 */
public abstract interface BeginnerTaskManager$TaskDoneListener
{
  public abstract void onTaskDone(int state);
}
