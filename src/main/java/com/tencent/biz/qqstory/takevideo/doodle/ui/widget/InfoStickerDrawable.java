/*
 * A Drawable whose picture a subclass paints from values that its StickerAnimator keeps up to
 * date. The subclass reads its content string, registers animations through animator (each
 * returning an index into animValues) and paints in drawContent. startAnimation sets them running,
 * and every frame invalidates this drawable, so draw runs again with the newer values.
 */
package com.tencent.biz.qqstory.takevideo.doodle.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.ArrayList;

/**
 * An information sticker (location, time …) drawn from its content string: the subclass reads
 * the content, lays its texts out and registers its animations in init, then draws with the
 * animations' current values.
 */
public abstract class InfoStickerDrawable
  extends Drawable
{
  protected final Context context;
  protected final String content;
  public int stickerType;
  public final ArrayList<Integer> animValues = new ArrayList<Integer>();
  protected final InfoStickerDrawable$StickerAnimator animator = new InfoStickerDrawable$StickerAnimator(this);

  public InfoStickerDrawable(Context context, String content)
  {
    this.context = context;
    this.content = content;
  }

  protected static int dp2px(float dp, Resources resources)
  {
    return AIOUtils.dp2px(dp, resources);
  }

  /** The texts the content holds. */
  public abstract String[] parseContent(String content);

  protected abstract void init();

  protected abstract void drawContent(Canvas canvas, ArrayList values);

  public int getStickerStyle()
  {
    return this.stickerType;
  }

  public void startAnimation()
  {
    this.animator.start();
  }

  @Override
  public void draw(Canvas canvas)
  {
    // Moving the origin to the bounds' top-left lets drawContent paint from 0,0; save and restore
    // hand the canvas back to the caller unchanged.
    canvas.save();
    canvas.translate(getBounds().left, getBounds().top);
    drawContent(canvas, this.animValues);
    canvas.restore();
  }

  @Override
  public void setAlpha(int alpha) {}

  @Override
  public void setColorFilter(ColorFilter colorFilter) {}

  @Override
  public int getOpacity()
  {
    // TRANSLUCENT tells the framework that some pixels may be see-through.
    return PixelFormat.TRANSLUCENT;
  }
}
