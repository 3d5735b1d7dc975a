/*
 * Wraps one MusicItemInfo as a combo piece whose download and playback go through the
 * QimMusicPlayer manager (manager 8). The state moves from 2 to 1 when onPrepare starts a
 * download, then to 3 or 2 when the player's callback finishes. The notify calls tell the
 * listening set about each step.
 */
package com.qq.im.capture.music;

import android.app.Activity;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboBase;
import com.qq.im.capture.data.MusicItemInfo;

/**
 * The music piece of a combo: ready once its music file is on disk (fetched by the music player),
 * applying it plays the music on the capture scene, taking it off stops it.
 */
public class CaptureComboMusic
  extends CaptureComboBase
{
  public final MusicItemInfo music;
  /**
   * Guarded by this object's lock: 1 downloading, 2 not ready, 3 ready.
   */
  private int state = 2;

  public CaptureComboMusic(MusicItemInfo music)
  {
    super(music);
    this.music = music;
  }

  private static QimMusicPlayer player()
  {
    return (QimMusicPlayer)QIMManager.getInstance().getManager(8);
  }

  @Override
  public synchronized int onPrepare()
  {
    // A file that can already play skips the download and reports ready without any notify call.
    if (QimMusicPlayer.checkMusicCanPlay(this.music))
    {
      this.state = 3;
      return this.state;
    }
    this.state = 1;
    // The start is announced before the download request is made.
    notifyDownloadStart();
    player().requestDownload(this.music, new MusicDownloadListener()
    {
      public void onProgress(MusicItemInfo item, int percent) {}

      public void onFinish(MusicItemInfo item, boolean ok)
      {
        synchronized (CaptureComboMusic.this)
        {
          // The state changes under the lock, but listeners are notified outside it.
          CaptureComboMusic.this.state = ok ? 3 : 2;
        }
        if (ok) {
          notifyDownloadFinish();
        } else {
          notifyDownloadError(1);
        }
      }
    });
    // Returns 1 unless the callback has already run.
    return this.state;
  }

  @Override
  public synchronized int queryState()
  {
    // While a download is in progress the state stays 1 even if the file check would pass;
    // otherwise a playable file moves the state to 3.
    if ((this.state != 1) && QimMusicPlayer.checkMusicCanPlay(this.music)) {
      this.state = 3;
    }
    return this.state;
  }

  @Override
  public float getProgress()
  {
    // music.progress is read as a percent; for example, 40 gives 0.4, and negative values count as
    // 0.
    return queryState() == 3 ? 1.0F : Math.max(0, this.music.progress) / 100.0F;
  }

  @Override
  public int apply(Activity activity, int captureScene)
  {
    player().playMusic(this.music, captureScene);
    return 0;
  }

  @Override
  public void unapply(Activity activity, int captureScene)
  {
    stopMusic(activity, captureScene);
  }

  /** Stops the music but keeps it as the scene's music. */
  public void stopMusic(Activity activity, int captureScene)
  {
    player().stopMusic(captureScene);
  }

  @Override
  public String toString()
  {
    return "Music@" + this.music.title + "@" + hashCode();
  }
}
