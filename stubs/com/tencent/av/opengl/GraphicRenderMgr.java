package com.tencent.av.opengl;

/** Stands in for the AV SDK's GraphicRenderMgr (its native render library, not to be had here): loading it does nothing. */
public class GraphicRenderMgr
{
  private static boolean loaded;

  public static void loadSo()
  {
    loaded = true;
  }
}
