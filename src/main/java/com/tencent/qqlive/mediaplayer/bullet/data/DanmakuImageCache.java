/*
 * Caches danmaku images as Drawables in an LruCache whose budget is one eighth of the maximum heap
 * in kilobytes. Each entry is weighed by its bitmap's byte count. getDrawable looks up the URL
 * plus a shape code. On a miss it asks ImageLoader for the bitmap and wraps it as a plain
 * BitmapDrawable for shape 0 or as a circular BitmapShapeDrawable for any other shape. The cache
 * is also the loader's listener: finished requests are stored as circular drawables under the
 * request's cache key. BitmapShapeDrawable paints its bitmap through a shader scaled to its
 * bounds, shaped as a circle or an ellipse.
 */
package com.tencent.qqlive.mediaplayer.bullet.data;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import com.tencent.qqlive.mediaplayer.bullet.BulletController;
import com.tencent.qqlive.mediaplayer.bullet.imagecache.ImageCacheListener;
import com.tencent.qqlive.mediaplayer.bullet.imagecache.ImageLoader;
import com.tencent.qqlive.mediaplayer.bullet.imagecache.ImageFetcher.ImageRequest;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;

public class DanmakuImageCache implements ImageCacheListener
{
  private final int cacheLimit = 8;
  private final LruCache<String, Drawable> imageCache;

  public DanmakuImageCache()
  {
    // max size is in kilobytes: one eighth of the heap
    this.imageCache = new LruCache<String, Drawable>((int)(Runtime.getRuntime().maxMemory() / 1024L / 8L))
    {
      @Override
      protected int sizeOf(String key, Drawable value)
      {
        // The weight is bitmap bytes divided by 1024. A 100x100 ARGB_8888 bitmap (40000 bytes)
        // counts as 39, and a bitmap under 1 KB counts as 0.
        return DanmakuImageCache.this.measureDrawable(key, value) / 1024;
      }
    };
  }

  private int measureDrawable(String key, Drawable value)
  {
    // Only BitmapDrawable and BitmapShapeDrawable are weighed; any other Drawable, or one with no
    // bitmap, weighs 0.
    if (value == null)
      return 0;
    if ((value instanceof BitmapDrawable))
    {
      BitmapDrawable bitmapDrawable = (BitmapDrawable)value;
      return bitmapDrawable.getBitmap() == null ? 0 : bitmapDrawable.getBitmap().getByteCount();
    }
    if ((value instanceof DanmakuImageCache.BitmapShapeDrawable))
    {
      DanmakuImageCache.BitmapShapeDrawable bitmapShapeDrawable = (DanmakuImageCache.BitmapShapeDrawable)value;
      return bitmapShapeDrawable.getBitmap() == null ? 0 : bitmapShapeDrawable.getBitmap().getByteCount();
    }
    return 0;
  }

  public Drawable getDrawable(String url, int shape)
  {
    Drawable cacheDrawable = this.imageCache.get(url + shape);
    if (cacheDrawable == null)
    {
      // This cache is passed as the listener. When the loader returns null, nothing is cached and
      // null is returned.
      Bitmap bitmap = ImageLoader.getInstance().loadBitmap(url, 0, this);
      if (bitmap != null)
      {
        if (shape == 0)
        {
          cacheDrawable = new BitmapDrawable(TencentVideo.getApplicationContext().getResources(), bitmap);
          this.imageCache.put(url + shape, cacheDrawable);
          return cacheDrawable;
        }
        // Every non-zero shape, including 2, gets a circular drawable.
        cacheDrawable = new BitmapShapeDrawable(bitmap, TXImageShape.Circle);
        this.imageCache.put(url + shape, cacheDrawable);
        return cacheDrawable;
      }
    }
    return cacheDrawable;
  }

  @Override
  public void onRequestFinished(ImageRequest request)
  {
    // Entries added here use the request's own cache key and are always circular, whatever shape
    // getDrawable was asked for.
    if ((request != null) && (request.bitmap != null))
      this.imageCache.put(request.getCacheKey(), new BitmapShapeDrawable(request.bitmap, TXImageShape.Circle));
  }

  @Override
  public void onRequestFailed(ImageRequest request)
  {
  }

  @Override
  public void onRequestCanceled(ImageRequest request)
  {
  }

  /**
   * Codes 0, 1 and 2 line up with the int shape that getDrawable accepts, where only 0 is handled
   * separately.
   */
  public static enum TXImageShape
  {
    Default(0),
    Circle(1),
    Ellipse(2);

    private final int code;

    private TXImageShape(int code)
    {
      this.code = code;
    }
  }

  public static class BitmapShapeDrawable extends Drawable
  {
    private final Bitmap bitmap;
    private final BitmapShader shader;
    private final int bitmapHeight;
    private final int bitmapWidth;
    private final Paint paint;
    private final DanmakuImageCache.TXImageShape shape;
    private final Matrix matrix;
    private final RectF bounds;
    private int viewWidth;
    private int viewHeight;
    private int roundRadius;

    public BitmapShapeDrawable(Bitmap bitmap, DanmakuImageCache.TXImageShape shape)
    {
      this.bitmap = bitmap;
      this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      this.shape = shape;
      this.bitmapWidth = bitmap.getWidth();
      this.bitmapHeight = bitmap.getHeight();
      this.paint = new Paint();
      this.paint.setAntiAlias(true);
      this.paint.setShader(this.shader);
      this.matrix = new Matrix();
      this.bounds = new RectF();
    }

    protected void onBoundsChange(Rect bounds)
    {
      super.onBoundsChange(bounds);
      this.viewWidth = bounds.width();
      this.viewHeight = bounds.height();
      this.matrix.reset();
      // Stretches the whole bitmap over the bounds and moves it to their corner. A 50x30 bitmap in
      // 100x60 bounds at (10,20) is scaled by 2 on both axes and shifted by (10,20).
      this.matrix.postScale((float) this.viewWidth / this.bitmapWidth, (float) this.viewHeight / this.bitmapHeight);
      this.matrix.postTranslate(bounds.left, bounds.top);
      this.paint.getShader().setLocalMatrix(this.matrix);
      int size;
      switch (this.shape)
      {
      default:
        // centered square whose side is the shorter bound
        size = Math.min(this.viewWidth, this.viewHeight);
        // Default and Circle both land here. The radius equals the side, which is more than half
        // of it, so the rounded square draws as a circle. With 100x60 bounds at (10,20), the
        // square is (30,20) to (90,80).
        this.roundRadius = size;
        this.bounds.set(bounds.left + (this.viewWidth - size) / 2, bounds.top + (this.viewHeight - size) / 2, bounds.left + (this.viewWidth + size) / 2, bounds.top + (this.viewHeight + size) / 2);
        return;
      case Ellipse:
      }
      // Ellipse keeps the full bounds, and draw uses the view width and height as corner radii, so
      // the rect draws as an ellipse.
      this.bounds.set(bounds.left, bounds.top, bounds.left + this.viewWidth, bounds.top + this.viewHeight);
    }

    public void draw(Canvas canvas)
    {
      switch (this.shape)
      {
      default:
        // Nothing is drawn for any shape until BulletController.isready is true.
        if(BulletController.isready)
        {canvas.drawRoundRect(this.bounds, this.roundRadius, this.roundRadius, this.paint);}
        return;
      case Ellipse:
        if(BulletController.isready)
        {canvas.drawRoundRect(this.bounds, this.viewWidth, this.viewHeight, this.paint);}
      }
    }

    public int getOpacity()
    {
      // PixelFormat.TRANSLUCENT
      return -3;
    }

    public void setAlpha(int alpha)
    {
      this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter cf)
    {
      this.paint.setColorFilter(cf);
    }

    /**
     * The intrinsic size is the bitmap's pixel size, so a layout without explicit bounds sizes the
     * drawable to the image.
     */
    public int getIntrinsicWidth()
    {
      return this.bitmapWidth;
    }

    public int getIntrinsicHeight()
    {
      return this.bitmapHeight;
    }

    public Bitmap getBitmap()
    {
      return this.bitmap;
    }
  }
}
