/*
 * A static registry of QQLiveDrawable instances. Every method is synchronized on the class, so the
 * add and remove calls made by constructors and release cannot race the bulk calls. pauseAll and
 * resumeAll set allPaused and forward to each drawable, and releaseAll releases every one and
 * empties the list.
 */
package com.tencent.image;

import java.util.ArrayList;
import java.util.List;

/** The live video drawables on screen: paused and resumed all together (a screen leaving or coming back). */
public class QQLiveImage
{
  private static final List<QQLiveDrawable> drawables = new ArrayList<QQLiveDrawable>();
  private static boolean allPaused;

  static synchronized void add(QQLiveDrawable drawable)
  {
    drawables.add(drawable);
  }

  static synchronized void remove(QQLiveDrawable drawable)
  {
    drawables.remove(drawable);
  }

  public static synchronized void pauseAll()
  {
    allPaused = true;
    for (QQLiveDrawable drawable : drawables) {
      drawable.pause();
    }
  }

  public static synchronized void resumeAll()
  {
    allPaused = false;
    for (QQLiveDrawable drawable : drawables) {
      drawable.resume();
    }
  }

  public static synchronized void releaseAll()
  {
    // Iterates a copy because each release calls remove on this list, which would break a loop
    // over the live list.
    for (QQLiveDrawable drawable : new ArrayList<QQLiveDrawable>(drawables)) {
      drawable.release();
    }
    drawables.clear();
  }

  public static synchronized boolean isAllPaused()
  {
    return allPaused;
  }
}
