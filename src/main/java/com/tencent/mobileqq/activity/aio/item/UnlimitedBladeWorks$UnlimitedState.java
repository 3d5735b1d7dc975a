/*
 * Mutable playback progress that UnlimitedBladeWorks saves into and resumes from.
 */
package com.tencent.mobileqq.activity.aio.item;

public class UnlimitedBladeWorks$UnlimitedState
{
  public boolean active;
  public long elapsed;
  public boolean finished;
  public int flashFrame;
  public int phase;
}
