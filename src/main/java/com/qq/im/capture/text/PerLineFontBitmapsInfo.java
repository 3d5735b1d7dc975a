package com.qq.im.capture.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.animation.LinearInterpolator;

import com.tencent.biz.qqstory.takevideo.doodle.ui.widget.AnimStateTypeEvaluator;

import java.util.ArrayList;

/**
 * One line of text drawn glyph by glyph: each glyph is its own bitmap at its x in the line, and
 * fades in by its own animation; the line sits at (x, y) and draws with paint. applyAlpha fades a
 * paint's shadow.
 */
public class PerLineFontBitmapsInfo
{
  Matrix matrix = new Matrix();
  public ArrayList<PerLineFontBitmapsInfo$FontBitmapInfo> fontBitmaps = new ArrayList<PerLineFontBitmapsInfo$FontBitmapInfo>();
  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  public float x;
  public float y;

  /** Fades the paint's shadow with its text: the shadow colour takes the alpha given. */
  public static void applyAlpha(int alpha, Paint paint)
  {
    if (paint.hasShadowLayer())
    {
      int color = paint.getShadowLayerColor();
      paint.setShadowLayer(paint.getShadowLayerRadius(), paint.getShadowLayerDx(), paint.getShadowLayerDy(), Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
  }

  /**
   * The line's glyphs in the given size, colour and typeface; the glyphs fade in (0 to 255) one
   * after another, sharing the span from startTime to startTime + duration.
   */
  public static PerLineFontBitmapsInfo create(CharSequence text, int textSize, int color, int x, int y, long startTime, long duration, Typeface typeface, AnimStateTypeEvaluator evaluator)
  {
    PerLineFontBitmapsInfo info = new PerLineFontBitmapsInfo();
    info.x = x;
    info.y = y;
    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setTextSize(textSize);
    textPaint.setColor(color);
    if (typeface != null) {
      textPaint.setTypeface(typeface);
    }
    Paint.FontMetrics metrics = textPaint.getFontMetrics();
    int height = Math.max(1, (int)Math.ceil(metrics.descent - metrics.ascent));
    String line = text.toString();
    int count = line.codePointCount(0, line.length());
    long step = count > 0 ? duration / count : duration;
    float left = 0.0F;
    int index = 0;
    for (int i = 0; i < line.length(); i = line.offsetByCodePoints(i, 1))
    {
      String glyph = line.substring(i, line.offsetByCodePoints(i, 1));
      float width = textPaint.measureText(glyph);
      PerLineFontBitmapsInfo$FontBitmapInfo font = new PerLineFontBitmapsInfo$FontBitmapInfo();
      font.bitmap = Bitmap.createBitmap(Math.max(1, (int)Math.ceil(width)), height, Bitmap.Config.ARGB_8888);
      new Canvas(font.bitmap).drawText(glyph, 0.0F, -metrics.ascent, textPaint);
      font.x = left;
      font.animIndex = evaluator.addAnimState("font" + index, startTime + step * index, step, 0, 255, new LinearInterpolator());
      info.fontBitmaps.add(font);
      left += width;
      index++;
    }
    return info;
  }
}
