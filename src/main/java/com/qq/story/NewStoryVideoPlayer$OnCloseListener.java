/*
 * NewStoryVideoPlayer.closePlayer always passes reason 0.
 */
package com.qq.story;

/** Told when the player is closed, in place of finishing its activity (the square's back). */
public interface NewStoryVideoPlayer$OnCloseListener
{
  void onClose(int reason);
}
