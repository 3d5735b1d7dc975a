/*
 * Creates and deletes textures on any target in whatever GL context is current.
 */
package com.tencent.mobileqq.richmedia.mediacodec.utils;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/** Texture helpers for the current GL context. */
public class GlUtil
{
  public static int createTexture(int target, Bitmap bitmap)
  {
    int[] tex = new int[1];
    GLES20.glGenTextures(1, tex, 0);
    GLES20.glBindTexture(target, tex[0]);
    // Linear filtering without mipmaps, together with clamp-to-edge wrapping, lets GLES 2.0 sample
    // non-power-of-two sizes.
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    // With a null bitmap no storage is allocated, and the caller must call glTexImage2D, as
    // RenderBuffer does.
    if (bitmap != null)
      GLUtils.texImage2D(target, 0, bitmap, 0);
    GLES20.glBindTexture(target, 0);
    return tex[0];
  }

  public static void deleteTexture(int texId)
  {
    GLES20.glDeleteTextures(1, new int[] { texId }, 0);
  }
}
