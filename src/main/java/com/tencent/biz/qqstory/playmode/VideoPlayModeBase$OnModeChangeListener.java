/*
 * Callback that exitPlayMode calls on each registered listener before it finishes the player's
 * activity.
 */
package com.tencent.biz.qqstory.playmode;

/**
 * Hears a play mode being left (the player closes).
 */
public interface VideoPlayModeBase$OnModeChangeListener
{
  void onExitPlayMode(VideoPlayModeBase mode);
}
