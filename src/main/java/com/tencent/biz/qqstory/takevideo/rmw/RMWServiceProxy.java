/*
 * A process-wide singleton that counts how many callers hold the worker: prepare adds one and
 * release takes one away. The first getInstance call keeps the application context.
 */
package com.tencent.biz.qqstory.takevideo.rmw;

import android.content.Context;

/**
 * The media worker that makes videos in the background for the capture screens: made ready when a
 * camera opens and let go when it closes. The work runs in this process here, so readiness is a
 * count of the screens that hold it.
 */
public class RMWServiceProxy
{
  private static RMWServiceProxy instance;
  private final Context context;
  private int holders;

  private RMWServiceProxy(Context context)
  {
    // The application context outlives any activity passed in.
    this.context = context.getApplicationContext();
  }

  public static synchronized RMWServiceProxy getInstance(Context context)
  {
    if (instance == null) {
      instance = new RMWServiceProxy(context);
    }
    return instance;
  }

  public synchronized void prepare()
  {
    this.holders++;
  }

  public synchronized void release()
  {
    // The count never goes below zero: two prepares followed by three releases leave 0.
    if (this.holders > 0) {
      this.holders--;
    }
  }
}
