/*
 * Builds StaticLayout objects through StaticLayout's non-public constructor, which takes a text
 * direction and a maximum line count and is found once by reflection. initReflection resolves that
 * constructor and the FIRSTSTRONG_LTR direction into static fields. createStaticLayout calls
 * initReflection first, then fills a shared argument array and invokes the constructor. Both
 * methods are synchronized on the class, which keeps two callers from filling the shared array at
 * the same time.
 */
package com.qq.im.capture.text;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;

/**
 * Creates StaticLayout objects through the constructor containing the maxLines parameter, by
 * accessing it through reflection.
 */
public class StaticLayoutWithMaxLines {
  /**
   * Set in the finally block, so the lookup runs at most once, even when it fails.
   */
  private static boolean initialized = false;
  /**
   * Filled by initReflection; left null if the lookup fails before reaching it.
   */
  private static Constructor staticLayoutConstructor;
  /**
   * Reused by every call; because createStaticLayout is synchronized, two calls cannot overwrite
   * it at once.
   */
  private static Object[] constructorArgs;
  private static Object textDirection;

  /**
   * Looks up the StaticLayout constructor through reflection, only once.
   */
  public static synchronized void initReflection() {
    if (!initialized) {
      try {
        Class textDirectionHeuristic;
        // From API 18 the direction types are referenced directly; below that they are loaded by
        // name and the constant is read through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
          textDirectionHeuristic = TextDirectionHeuristic.class;
          textDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        } else {
          ClassLoader loader = StaticLayoutWithMaxLines.class.getClassLoader();
          textDirectionHeuristic = loader.loadClass("android.text.TextDirectionHeuristic");
          Class textDirectionHeuristicsClass =
              loader.loadClass("android.text.TextDirectionHeuristics");
          textDirection = textDirectionHeuristicsClass.getField("FIRSTSTRONG_LTR")
              .get(textDirectionHeuristicsClass); // accessed via reflection below API 18
        }
        // Order must match the hidden constructor exactly, or getDeclaredConstructor throws
        // NoSuchMethodException; createStaticLayout fills constructorArgs by the same positions.
        Class<?>[] paramTypes =
            new Class<?>[] {
              CharSequence.class,
              int.class,
              int.class,
              TextPaint.class,
              int.class,
              Layout.Alignment.class,
              textDirectionHeuristic,
              float.class,
              float.class,
              boolean.class,
              TextUtils.TruncateAt.class,
              int.class,
              int.class,
            };
        staticLayoutConstructor = StaticLayout.class.getDeclaredConstructor(paramTypes);
        // The constructor is not public, so access checks are switched off before newInstance.
        staticLayoutConstructor.setAccessible(true);
        constructorArgs = new Object[paramTypes.length];
      } catch (NoSuchMethodException e) {
        Log.e("StaticLayoutWithMaxLines", "StaticLayout constructor with max lines not found.", e);

      } catch (ClassNotFoundException e) {
        Log.e("StaticLayoutWithMaxLines", "TextDirectionHeuristic class not found.", e);
        return;
      } catch (NoSuchFieldException e) {
        Log.e(
            "StaticLayoutWithMaxLines", "TextDirectionHeuristics.FIRSTSTRONG_LTR not found.", e);
        return;
      } catch (IllegalAccessException e) {
        Log.e(
            "StaticLayoutWithMaxLines", "TextDirectionHeuristics.FIRSTSTRONG_LTR not accessible.", e);
      } finally {
        // Runs on the early returns too, so a failed lookup is not retried; later
        // createStaticLayout calls then meet null fields and end in IllegalStateException.
        initialized = true;
      }
    }
  }

  /**
   * Create a new static layout object.
   *
   * <p>Takes the constructor's parameters without the text direction, which is filled in, with
   * maxLines as the last argument.
   */
  public static synchronized StaticLayout createStaticLayout(
      CharSequence source,
      int bufferstart,
      int bufferend,
      TextPaint paint,
      int outerwidth,
      Layout.Alignment align,
      float spacingmult,
      float spacingadd,
      boolean includepad,
      TextUtils.TruncateAt ellipsize,
      int ellipsizedWidth,
      int maxLines) {
    initReflection();
    try {
      // Primitive arguments are boxed into the array, and newInstance unboxes them to the
      // constructor's int, float and boolean parameters.
      constructorArgs[0] = source;
      constructorArgs[1] = bufferstart;
      constructorArgs[2] = bufferend;
      constructorArgs[3] = paint;
      constructorArgs[4] = outerwidth;
      constructorArgs[5] = align;
      // The direction is always FIRSTSTRONG_LTR; callers cannot choose it.
      constructorArgs[6] = textDirection;
      constructorArgs[7] = spacingmult;
      constructorArgs[8] = spacingadd;
      constructorArgs[9] = includepad;
      constructorArgs[10] = ellipsize;
      constructorArgs[11] = ellipsizedWidth;
      constructorArgs[12] = maxLines;
      return (StaticLayout) staticLayoutConstructor.newInstance(constructorArgs);
    } catch (Exception e) {
      // Any failure, including a failed lookup, becomes an unchecked IllegalStateException whose
      // message includes the cause's text.
      throw new IllegalStateException("Error creating StaticLayout with max lines: " + e);
    }
  }
}
