/*
 * Holds per-view doodle options; isDynamicMode reads the single dynamicMode flag, which is false
 * until set.
 */
package com.tencent.biz.qqstory.takevideo.doodle.ui.doodle;

/**
 * How a DoodleView is used: in dynamic mode its texts become stickers drawn into the video.
 */
public class DoodleConfig
{
  public boolean dynamicMode;

  public boolean isDynamicMode()
  {
    return this.dynamicMode;
  }
}
