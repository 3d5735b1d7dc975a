/*
 * blur() builds a manager and posts it to ThreadManager at once, so the background run may start
 * before setListener is called; the listener is volatile and is read only later, on the UI thread,
 * in deliver. run decodes the file, shrinks it so its longer side is at most MAX_SIDE, shrinks the
 * radius by the same factor, and blurs with two separable box passes. The result always goes back
 * through runOnUiThread, as null for an unreadable file or an OutOfMemoryError, and deliver drops
 * it when no listener is set or the activity is finishing.
 */
package com.qq.im;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

/**
 * Blurs a picture file off the UI thread (a box blur of the given radius over a picture scaled down
 * to at most 200 px) and hands the result to its listener on the UI thread.
 */
public class BlurManager
  implements Runnable
{
  private static final int MAX_SIDE = 200;
  private final String path;
  private final Activity activity;
  private final float radius;
  private volatile BlurManager$BlurListener listener;

  private BlurManager(String path, Activity activity, float radius)
  {
    this.path = path;
    this.activity = activity;
    this.radius = radius;
  }

  public static BlurManager blur(String path, Activity activity, float radius)
  {
    BlurManager manager = new BlurManager(path, activity, radius);
    ThreadManager.post(manager, null, false);
    return manager;
  }

  public BlurManager setListener(BlurManager$BlurListener listener)
  {
    this.listener = listener;
    return this;
  }

  public void run()
  {
    Bitmap result = null;
    try
    {
      Bitmap src = BitmapFactory.decodeFile(this.path);
      if (src != null)
      {
        // Example: a 1000x500 picture gives scale 200/1000 = 0.2 and becomes 200x100; a picture
        // already within 200 px keeps scale 1, so it is never enlarged.
        float scale = Math.min(1.0F, (float)MAX_SIDE / Math.max(src.getWidth(), src.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, (int)(src.getWidth() * scale)), Math.max(1, (int)(src.getHeight() * scale)), true);
        // The radius shrinks with the picture so the blur keeps its relative size: radius 25 at
        // scale 0.2 gives 5, and anything under 1 becomes 1.
        result = boxBlur(small, Math.max(1, (int)(this.radius * scale)));
      }
    }
    catch (OutOfMemoryError e)
    {
      QLog.e("BlurManager", 1, "blur oom", e);
    }
    final Bitmap bitmap = result;
    this.activity.runOnUiThread(new BlurManager$Deliver(this, bitmap));
  }

  void deliver(Bitmap bitmap)
  {
    if ((this.listener != null) && (!this.activity.isFinishing())) {
      this.listener.onBlurDone(bitmap);
    }
  }

  private static Bitmap boxBlur(Bitmap in, int r)
  {
    int w = in.getWidth();
    int h = in.getHeight();
    int[] p = new int[w * h];
    int[] q = new int[w * h];
    in.getPixels(p, 0, w, 0, 0, w, h);
    // Horizontal pass from p into q (rows of length w, pixels 1 apart), then a vertical pass from
    // q back into p (columns of length h, pixels w apart), so p ends up holding the final pixels.
    pass(p, q, w, h, r, 1, w);
    pass(q, p, h, w, r, w, 1);
    Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    out.setPixels(p, 0, w, 0, 0, w, h);
    return out;
  }

  /** One box pass along lines of length len (step between pixels), lines apart by lineStep. */
  private static void pass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep)
  {
    for (int l = 0; l < lines; l++)
    {
      int base = l * lineStep;
      for (int i = 0; i < len; i++)
      {
        int a = 0, red = 0, g = 0, b = 0, n = 0;
        // The window is clipped to the line, so edge pixels average fewer neighbours; n counts
        // them and is always at least 1, so the divisions below are safe from zero.
        for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++)
        {
          int c = in[base + k * step];
          // The unsigned shift keeps alpha in 0..255 even when the top bit is set.
          a += c >>> 24;
          red += (c >> 16) & 0xff;
          g += (c >> 8) & 0xff;
          b += c & 0xff;
          n++;
        }
        out[base + i * step] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
      }
    }
  }
}
