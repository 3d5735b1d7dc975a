/*
 * Stands in for the closed native font engine of the mixed text/emoticon layout (the engine's
 * native_* text layout and drawing calls): lays out and draws over android.graphics.Paint with the
 * system typeface at the font's size.
 */
package com.velnera.mixlayout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ETEngine
{
  private static final ETEngine INSTANCE = new ETEngine();
  private final Map<Long, Layout> layouts = new HashMap<Long, Layout>();
  private long nextId = 1;

  private static class Layout
  {
    boolean preLine;
    List<int[]> lines = new ArrayList<int[]>(); // from, to, width, height
  }

  public static ETEngine getInstance()
  {
    return INSTANCE;
  }

  public boolean isEnableCallbackDrawing()
  {
    return true;
  }

  private static Paint paint(float size)
  {
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setTextSize(size);
    return p;
  }

  private static int lineHeight(Paint p)
  {
    Paint.FontMetrics fm = p.getFontMetrics();
    return (int)Math.ceil(fm.descent - fm.ascent);
  }

  public int fontAscent(ETFont font)
  {
    return (int)Math.ceil(-paint(font.getSize()).getFontMetrics().ascent);
  }

  public boolean native_isPaintableChar(char c, ETFont font)
  {
    return c == '\n' || !Character.isISOControl(c);
  }

  /** Breaks text into lines of at most maxWidth, the first starting at startX; returns a handle. */
  public synchronized long native_textLayoutLock(String text, int maxWidth, int maxHeight, int startX, int flags, ETFont font)
  {
    Paint p = paint(font.getSize());
    int h = lineHeight(p);
    Layout layout = new Layout();
    int x = startX;
    if (x > 0 && text.length() > 0 && x + p.measureText(text, 0, 1) > maxWidth) {
      layout.preLine = true;
      x = 0;
    }
    int from = 0;
    float w = x;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\n') {
        layout.lines.add(new int[] {from, i + 1, (int)Math.ceil(w - x), h});
        from = i + 1;
        x = 0;
        w = 0;
        continue;
      }
      float cw = p.measureText(text, i, i + 1);
      if (w + cw > maxWidth && i > from) {
        layout.lines.add(new int[] {from, i, (int)Math.ceil(w - x), h});
        from = i;
        x = 0;
        w = 0;
      }
      w += cw;
    }
    if (from < text.length()) {
      layout.lines.add(new int[] {from, text.length(), (int)Math.ceil(w - x), h});
    }
    long id = nextId++;
    layouts.put(id, layout);
    return id;
  }

  public synchronized void native_textLayoutUnlock(long ptr)
  {
    layouts.remove(ptr);
  }

  public synchronized int native_textLayoutLineTotal(long ptr)
  {
    Layout l = layouts.get(ptr);
    return l == null ? 0 : l.lines.size();
  }

  public synchronized boolean native_textLayoutHasPreLine(long ptr)
  {
    return layouts.get(ptr).preLine;
  }

  public synchronized int native_textLayoutLineRangeFrom(long ptr, int line)
  {
    return layouts.get(ptr).lines.get(line)[0];
  }

  public synchronized int native_textLayoutLineRangeTo(long ptr, int line)
  {
    return layouts.get(ptr).lines.get(line)[1];
  }

  public synchronized int native_textLayoutLineWidth(long ptr, int line)
  {
    return layouts.get(ptr).lines.get(line)[2];
  }

  public synchronized int native_textLayoutLineHeight(long ptr, int line)
  {
    return layouts.get(ptr).lines.get(line)[3];
  }

  /** Draws text into the bitmap with its top at y. */
  public void native_drawText(String text, Bitmap bitmap, int x, int y, ETFont font)
  {
    Paint p = paint(font.getSize());
    p.setColor(font.getColor());
    new Canvas(bitmap).drawText(text.replace("\n", ""), x, y - p.getFontMetrics().ascent, p);
  }

  public int sysMeasureText(String text, int size, int a, int b, int c, int d, int e, int f, int g)
  {
    return (int)Math.ceil(paint(size).measureText(text));
  }

  public int sysFontHeight(String text, int size, int a, int b, int c, int d, int e, int f, int g)
  {
    return lineHeight(paint(size));
  }

  /** Draws text with its line's bottom at bottom. */
  public void sysDrawText(Canvas canvas, String text, int x, int bottom, int size, int color)
  {
    Paint p = paint(size);
    p.setColor(color);
    canvas.drawText(text, x, bottom - p.getFontMetrics().descent, p);
  }
}
