/*
 * Offscreen target: a framebuffer object whose colour attachment is a width x height RGBA texture.
 * The constructor allocates the texture, whose contents are undefined, and the framebuffer name.
 * bind attaches the current texId and sets the viewport, unbind returns to the default
 * framebuffer, and destroy frees both.
 */
package com.tencent.mobileqq.richmedia.mediacodec.renderer;

import android.opengl.GLES20;

import com.tencent.mobileqq.richmedia.mediacodec.utils.GlUtil;

/** A framebuffer drawing into a texture of width x height on the given texture unit. */
public class RenderBuffer
{
  private final int width;
  private final int height;
  private final int textureUnit;
  private final int initialTexId;
  private int texId;
  private final int[] frameBuffer = new int[1];

  public RenderBuffer(int width, int height, int textureUnit)
  {
    this.width = width;
    this.height = height;
    this.textureUnit = textureUnit;
    GLES20.glActiveTexture(textureUnit);
    // GlUtil.createTexture leaves the target unbound, so the texture is bound again before its
    // storage is allocated with null pixels.
    texId = initialTexId = GlUtil.createTexture(GLES20.GL_TEXTURE_2D, null);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    GLES20.glGenFramebuffers(1, frameBuffer, 0);
  }

  public void bind()
  {
    GLES20.glActiveTexture(textureUnit);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
    // The attachment is redone on every bind, so it always uses texId as it stands at that moment.
    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texId, 0);
    GLES20.glViewport(0, 0, width, height);
  }

  public void unbind()
  {
    // Only the framebuffer is reset; the viewport stays at width x height.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
  }

  /** Draws into the buffer's own texture again after another texture was attached. */
  public void recoverInitialTexId()
  {
    texId = initialTexId;
  }

  public int getTexId()
  {
    return texId;
  }

  public int getWidth()
  {
    return width;
  }

  public int getHeight()
  {
    return height;
  }

  public void destroy()
  {
    GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
    GlUtil.deleteTexture(initialTexId);
  }
}
