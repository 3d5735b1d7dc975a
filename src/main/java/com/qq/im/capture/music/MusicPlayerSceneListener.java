/*
 * QimMusicPlayer calls this after a play, pause or stop, outside its lock, with the scene that was
 * passed in.
 */
package com.qq.im.capture.music;

import com.qq.im.capture.data.MusicItemInfo;

/** Hears the capture music start (playing true) or stop, on a capture scene. */
public interface MusicPlayerSceneListener
{
  void onMusicStateChanged(MusicItemInfo music, boolean playing, int scene);
}
