/*
 * Process-wide static slots: setHolder replaces the one stored object, getHolder returns it or
 * null, and sceneType is a plain shared int.
 */
package com.qq.im;

/**
 * The filter chain the capture screen set up, kept for the editor it opens so that the edit shows
 * the same filters; cleared when the editor is left without a result. sceneType is the capture
 * scene the filters were chosen for.
 */
public class QQFilterRenderManagerHolder
{
  public static int sceneType;
  private static Object holder;

  public static void setHolder(Object renderManager)
  {
    holder = renderManager;
  }

  public static Object getHolder()
  {
    return holder;
  }
}
