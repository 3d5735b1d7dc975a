/*
 * Calls the SDK's initSdk at most once. The method is synchronized so two threads cannot both run
 * it, and it passes the application context so no activity is held.
 */
package com.tencent.biz.qqstory.playvideo.player;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;

/**
 * Readies the video player SDK once before its views and players are made.
 */
public class VideoViewFactory
{
  private static boolean sInited;

  public static synchronized void init(Context context)
  {
    if (!sInited)
    {
      TVK_SDKMgr.initSdk(context.getApplicationContext(), "", "");
      sInited = true;
    }
  }
}
