/*
 * Stands in for the video player SDK (com.tencent.qqlive.mediaplayer), which no registry serves.
 * Its views are plain views and its players decode nothing: a player opened on a URL is prepared
 * at once (on the main looper) and keeps its playing state.
 */
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public class TVK_SDKMgr
{
  public interface OnLogListener
  {
    int i(String tag, String msg);
  }

  private static boolean sInstalled;
  private static OnLogListener sLogListener;

  public static void initSdk(Context context, String appKey, String uin)
  {
    sInstalled = true;
  }

  public static boolean isInstalled(Context context)
  {
    return sInstalled;
  }

  public static void setOnLogListener(OnLogListener listener)
  {
    sLogListener = listener;
  }

  public static TVK_IProxyFactory getProxyFactory()
  {
    return new TVK_IProxyFactory()
    {
      public IVideoViewBase createVideoView_Scroll(Context context)
      {
        return new VideoView(context);
      }

      public TVK_IMediaPlayer createMediaPlayer(Context context, IVideoViewBase view)
      {
        return new Player();
      }
    };
  }

  private static class VideoView extends View implements IVideoViewBase
  {
    VideoView(Context context)
    {
      super(context);
    }
  }

  private static class Player implements TVK_IMediaPlayer
  {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TVK_IMediaPlayer.OnVideoPreparedListener preparedListener;
    private boolean playing;

    /**
     * The completion, download, error, info and size listeners are dropped here, so this stub
     * never reports those events.
     */
    public void setOnCompletionListener(OnCompletionListener listener) {}

    public void setOnDownloadCallback(OnDownloadCallbackListener listener) {}

    public void setOnErrorListener(OnErrorListener listener) {}

    public void setOnInfoListener(OnInfoListener listener) {}

    public void setOnVideoPreparedListener(OnVideoPreparedListener listener)
    {
      this.preparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {}

    public void setOutputMute(boolean mute) {}

    public void setLoopback(boolean loopback) {}

    public void setXYaxis(int type) {}

    /**
     * URL, positions and info are ignored; the posted task reads the prepared listener when it
     * runs, so one set just after this call still fires, and release before then cancels it.
     */
    public void openMediaPlayerByUrl(Context context, String url, long startPosition, long skipEnd, TVK_PlayerVideoInfo info)
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          if (Player.this.preparedListener != null) {
            Player.this.preparedListener.onVideoPrepared(Player.this);
          }
        }
      });
    }

    public void updatePlayerVideoView(IVideoViewBase view) {}

    public boolean isPlaying()
    {
      return this.playing;
    }

    public void start()
    {
      this.playing = true;
    }

    public void pause()
    {
      this.playing = false;
    }

    public void stop()
    {
      this.playing = false;
    }

    public void release()
    {
      this.playing = false;
      this.handler.removeCallbacksAndMessages(null);
    }
  }
}
