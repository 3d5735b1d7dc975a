/*
 * Stands in for the Lottie animation SDK the app carries as com.tencent.mobileqq.dinifly (a fork of
 * Lottie, served by no registry). A composition reads only the size, frame range and frame rate of
 * a Lottie JSON file; its layers are not read or drawn.
 */
package com.tencent.mobileqq.dinifly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class LottieComposition
{
  private final int width;
  private final int height;
  private final float startFrame;
  private final float endFrame;
  private final float frameRate;

  private LottieComposition(JSONObject json)
  {
    this.width = json.optInt("w");
    this.height = json.optInt("h");
    this.startFrame = (float)json.optDouble("ip", 0);
    this.endFrame = (float)json.optDouble("op", 0);
    this.frameRate = (float)json.optDouble("fr", 30);
  }

  public long getDuration()
  {
    return (long)((this.endFrame - this.startFrame) / this.frameRate * 1000f);
  }

  public int getWidth()
  {
    return this.width;
  }

  public int getHeight()
  {
    return this.height;
  }

  public static class Factory
  {
    /** Reads the asset on a worker thread and tells listener on the main thread. */
    public static void fromAssetFileName(final Context context, final String fileName, final OnCompositionLoadedListener listener)
    {
      // Each call starts its own unnamed-pool thread and returns nothing to cancel it with, unlike
      // Lottie's fromAssetFileName, which hands back a Cancellable.
      new Thread(new Runnable()
      {
        public void run()
        {
          final LottieComposition c = fromAssetFileNameSync(context, fileName);
          new Handler(Looper.getMainLooper()).post(new Runnable()
          {
            public void run()
            {
              listener.onCompositionLoaded(c);
            }
          });
        }
      }, "lottie-load").start();
    }

    /** The composition of the asset, or null when it cannot be read. */
    public static LottieComposition fromAssetFileNameSync(Context context, String fileName)
    {
      try
      {
        InputStream in = context.getAssets().open(fileName);
        try
        {
          return fromInputStreamSync(in);
        }
        finally
        {
          in.close();
        }
      }
      catch (Exception e)
      {
        return null;
      }
    }

    public static LottieComposition fromInputStreamSync(InputStream in) throws Exception
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) > 0; ) {
        out.write(buf, 0, n);
      }
      return new LottieComposition(new JSONObject(out.toString("UTF-8")));
    }
  }
}
