/*
 * Plays one looping track and runs music downloads that share one request per url. The instance
 * lock guards playback state (player, currentMusic); the scene listener list and the downloads map
 * each serve as their own lock, and the downloads lock also guards waiters. State notifications go
 * out after the lock is left, on a copied listener list, so a listener may add or remove listeners
 * or call back into the player. Downloads are keyed by audioUrl: the first caller sends the
 * request, and later callers for that url wait in waiters and hear the same outcome. clear resets
 * playback only, so pending downloads keep running.
 */
package com.qq.im.capture.music;

import android.media.MediaPlayer;

import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.data.MusicItemInfo;
import com.tencent.av.AVNetEngine;
import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.INetEngine$INetEngineListener;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * QIMManager 8: the background music of the capture screen. Plays the current music from its
 * local file in a loop, downloads music that is not there yet (HttpNetReq), and tells the scene
 * listeners when the music starts or stops.
 */
public class QimMusicPlayer
  extends IQIMManager
{
  private static final String TAG = "QimMusicPlayer";
  private MediaPlayer player;
  private MusicItemInfo currentMusic;
  /**
   * The scene reported when resetMusic stops the music; the host sets it, and no lock guards it.
   */
  private int sceneType;
  private final ArrayList<MusicPlayerSceneListener> sceneListeners = new ArrayList<MusicPlayerSceneListener>();
  /**
   * The running request for each audioUrl. An entry exists from requestDownload until
   * onNetResponse, so its presence means a download is already under way.
   */
  private final HashMap<String, HttpNetReq> downloads = new HashMap<String, HttpNetReq>();
  /**
   * For each audioUrl, the extra listeners that asked while a download was running, each with the
   * MusicItemInfo it passed, so each caller's own item gets the progress. A listener that asks
   * twice keeps only its last item. The downloads lock guards this map.
   */
  private final HashMap<String, HashMap<MusicDownloadListener, MusicItemInfo>> waiters = new HashMap<String, HashMap<MusicDownloadListener, MusicItemInfo>>();

  /** The music's file is there, so it can be played without a download. */
  public static boolean checkMusicCanPlay(MusicItemInfo music)
  {
    // A missing file and a zero-length file both count as not playable.
    File file = new File(music.getLocalPath());
    return (file.exists()) && (file.length() > 0L);
  }

  public synchronized MusicItemInfo getCurrentMusic()
  {
    return this.currentMusic;
  }

  public synchronized void setCurrentMusic(MusicItemInfo music)
  {
    this.currentMusic = music;
  }

  public void setSceneType(int sceneType)
  {
    this.sceneType = sceneType;
  }

  public void addSceneListener(MusicPlayerSceneListener listener)
  {
    synchronized (this.sceneListeners)
    {
      if ((listener != null) && (!this.sceneListeners.contains(listener))) {
        this.sceneListeners.add(listener);
      }
    }
  }

  public void removeSceneListener(MusicPlayerSceneListener listener)
  {
    synchronized (this.sceneListeners)
    {
      this.sceneListeners.remove(listener);
    }
  }

  private void notifyState(MusicItemInfo music, boolean playing, int scene)
  {
    ArrayList<MusicPlayerSceneListener> copy;
    synchronized (this.sceneListeners)
    {
      // Copying under the lock and calling outside it lets a listener register or unregister
      // during its callback without a ConcurrentModificationException and without holding the
      // lock.
      copy = new ArrayList<MusicPlayerSceneListener>(this.sceneListeners);
    }
    for (MusicPlayerSceneListener l : copy) {
      l.onMusicStateChanged(music, playing, scene);
    }
  }

  /** Makes music the current one and plays it in a loop from its file (the scene hears it). */
  public void playMusic(MusicItemInfo music, int scene)
  {
    synchronized (this)
    {
      // currentMusic is set before the attempt, so a failed start still leaves the music current
      // and replayMusic will try it again.
      this.currentMusic = music;
      // Any previous player is released first, so only one MediaPlayer exists at a time, and
      // playing again restarts from the beginning.
      releasePlayer();
      try
      {
        this.player = new MediaPlayer();
        this.player.setDataSource(music.getLocalPath());
        this.player.setLooping(true);
        // setDataSource or prepare throws on a missing or unreadable file, and the catch below
        // handles it.
        this.player.prepare();
        this.player.start();
      }
      catch (Exception e)
      {
        QLog.e(TAG, 1, "play " + music.getLocalPath(), e);
        // On failure the half-built player is dropped and listeners hear nothing, so playing=true
        // is never sent for music that did not start.
        releasePlayer();
        return;
      }
    }
    // Sent after the lock is left, so listener code never runs while the player lock is held.
    notifyState(music, true, scene);
  }

  /** Plays the current music again from the start. */
  public void replayMusic(int scene)
  {
    MusicItemInfo music = getCurrentMusic();
    if (music != null) {
      playMusic(music, scene);
    }
  }

  public void pauseMusic(int scene)
  {
    MusicItemInfo music;
    synchronized (this)
    {
      // With no player, or one already paused, there is nothing to report, so listeners never hear
      // a second stop.
      if ((this.player == null) || (!this.player.isPlaying())) {
        return;
      }
      this.player.pause();
      music = this.currentMusic;
    }
    notifyState(music, false, scene);
  }

  public void stopMusic(int scene)
  {
    MusicItemInfo music;
    synchronized (this)
    {
      // Without a player nothing is sent; a paused player still counts, so it is released and
      // reported.
      if (this.player == null) {
        return;
      }
      releasePlayer();
      music = this.currentMusic;
    }
    notifyState(music, false, scene);
  }

  /** Stops the music and forgets it. */
  public void resetMusic()
  {
    // The caller gives no scene, so the stored sceneType is used; stopMusic reports playing=false
    // only if a player existed.
    stopMusic(this.sceneType);
    setCurrentMusic(null);
  }

  public synchronized boolean isPlaying()
  {
    return (this.player != null) && (this.player.isPlaying());
  }

  private void releasePlayer()
  {
    if (this.player != null)
    {
      this.player.release();
      this.player = null;
    }
  }

  /** Downloads music to its file; listener hears the progress and the outcome. */
  public void requestDownload(final MusicItemInfo music, final MusicDownloadListener listener)
  {
    final HttpNetReq req = new HttpNetReq();
    synchronized (this.downloads)
    {
      // A download for this url is already running, so the caller joins the waiters instead of
      // sending a second request. A call with a null listener is simply dropped.
      if (this.downloads.containsKey(music.audioUrl)) {
        if (listener != null)
        {
          HashMap<MusicDownloadListener, MusicItemInfo> w = this.waiters.get(music.audioUrl);
          if (w == null)
          {
            w = new HashMap<MusicDownloadListener, MusicItemInfo>();
            this.waiters.put(music.audioUrl, w);
          }
          w.put(listener, music);
        }
        return;
      }
      // Registered under the same lock before the request is sent, so a concurrent call for the
      // same url sees it and waits.
      this.downloads.put(music.audioUrl, req);
    }
    // Progress restarts at 0 for this item; later, -1 marks failure and 100 marks success.
    music.progress = 0;
    req.url = music.audioUrl;
    req.outPath = music.getLocalPath();
    req.listener = new INetEngine$INetEngineListener()
    {
      public void onNetResponse(NetResp resp)
      {
        HashMap<MusicDownloadListener, MusicItemInfo> w;
        synchronized (QimMusicPlayer.this.downloads)
        {
          // The running entry and its waiters leave under one lock. A racing requestDownload
          // either joined the waiters taken out here or finds no entry and starts a fresh request.
          QimMusicPlayer.this.downloads.remove(music.audioUrl);
          w = QimMusicPlayer.this.waiters.remove(music.audioUrl);
        }
        boolean ok = resp.result == NetResp.RESULT_OK;
        // 100 and -1 stay outside the 0 to 99 range that onNetProgress writes, so they mark a
        // finished download.
        music.progress = ok ? 100 : -1;
        if (listener != null) {
          listener.onFinish(music, ok);
        }
        if (w != null) {
          for (Map.Entry<MusicDownloadListener, MusicItemInfo> e : w.entrySet())
          {
            // Each waiter's own MusicItemInfo gets the progress, because it may be a different
            // object from music.
            e.getValue().progress = music.progress;
            e.getKey().onFinish(e.getValue(), ok);
          }
        }
      }

      public void onNetProgress(NetReq r, long prog, long total)
      {
        // An unknown or zero total would divide by zero, so such progress is not reported.
        if (total <= 0L) {
          return;
        }
        // Scaled to 99 so that only onNetResponse sets 100. For example, 512 of 1024 bytes gives
        // 49, and all 1024 bytes give 99 until the response confirms.
        music.progress = (int)(prog * 99L / total);
        if (listener != null) {
          listener.onProgress(music, music.progress);
        }
        HashMap<MusicDownloadListener, MusicItemInfo> w;
        synchronized (QimMusicPlayer.this.downloads)
        {
          w = QimMusicPlayer.this.waiters.get(music.audioUrl);
          // Copied under the lock so the callbacks below run unlocked while other threads add
          // waiters.
          w = w == null ? null : new HashMap<MusicDownloadListener, MusicItemInfo>(w);
        }
        if (w != null) {
          for (Map.Entry<MusicDownloadListener, MusicItemInfo> e : w.entrySet())
          {
            e.getValue().progress = music.progress;
            e.getKey().onProgress(e.getValue(), music.progress);
          }
        }
      }
    };
    AVNetEngine.getInstance().sendReq(req);
  }

  public void cancelDownload(MusicItemInfo music)
  {
    HttpNetReq req;
    synchronized (this.downloads)
    {
      // The entry stays in downloads here; only onNetResponse removes it and its waiters.
      req = this.downloads.get(music.audioUrl);
    }
    if (req != null) {
      AVNetEngine.getInstance().cancelReq(req);
    }
  }

  @Override
  public void clear()
  {
    // Only playback is reset; downloads, waiters and scene listeners stay in place.
    resetMusic();
  }
}
