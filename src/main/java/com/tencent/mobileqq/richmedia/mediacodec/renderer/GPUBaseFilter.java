/*
 * Draws one texture as a full-viewport quad with GLES 2.0. init compiles and links a two-shader
 * program, drawTexture binds the texture to unit 0, uploads both matrices and draws four vertices
 * as a triangle strip, and destroy deletes the program. All of these calls need the GL context
 * that was current at init. The vertex data and the identity matrix are static and shared by every
 * instance.
 */
package com.tencent.mobileqq.richmedia.mediacodec.renderer;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Draws a 2D texture over the whole viewport through a texture matrix and an MVP matrix (identity when null). */
public class GPUBaseFilter
{
  private static final String VERTEX = "uniform mat4 uMVPMatrix;uniform mat4 uTexMatrix;attribute vec4 aPosition;attribute vec4 aTexCoord;varying vec2 vTexCoord;"
      + "void main(){gl_Position=uMVPMatrix*aPosition;vTexCoord=(uTexMatrix*aTexCoord).xy;}";
  private static final String FRAGMENT = "precision mediump float;varying vec2 vTexCoord;uniform sampler2D sTexture;"
      + "void main(){gl_FragColor=texture2D(sTexture,vTexCoord);}";
  private static final float[] IDENTITY = new float[16];
  /**
   * Each corner is x, y, s, t interleaved: (-1,-1)->(0,0), (1,-1)->(1,0), (-1,1)->(0,1) and
   * (1,1)->(1,1). Four strip vertices therefore cover clip space with the whole texture, at a
   * stride of 4 floats, or 16 bytes.
   */
  private static final FloatBuffer QUAD = floats(-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1);
  private int program;
  private int width;
  private int height;

  static
  {
    Matrix.setIdentityM(IDENTITY, 0);
  }

  private static FloatBuffer floats(float... v)
  {
    FloatBuffer b = ByteBuffer.allocateDirect(v.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    b.put(v).position(0);
    return b;
  }

  private static int shader(int type, String source)
  {
    int s = GLES20.glCreateShader(type);
    GLES20.glShaderSource(s, source);
    GLES20.glCompileShader(s);
    return s;
  }

  public void init()
  {
    program = GLES20.glCreateProgram();
    GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
    GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
    GLES20.glLinkProgram(program);
  }

  public void onOutputSizeChanged(int width, int height)
  {
    this.width = width;
    this.height = height;
  }

  public void drawTexture(int texId, float[] texMatrix, float[] mvpMatrix)
  {
    GLES20.glUseProgram(program);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
    GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix == null ? IDENTITY : mvpMatrix, 0);
    GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix == null ? IDENTITY : texMatrix, 0);
    int pos = GLES20.glGetAttribLocation(program, "aPosition"), tex = GLES20.glGetAttribLocation(program, "aTexCoord");
    // The pointer call reads from the buffer's current position, so position 0 gives the x, y pair
    // and position 2 gives the s, t pair; the reset on every draw matters because QUAD is shared.
    QUAD.position(0);
    GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, QUAD);
    QUAD.position(2);
    GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 16, QUAD);
    GLES20.glEnableVertexAttribArray(pos);
    GLES20.glEnableVertexAttribArray(tex);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GLES20.glDisableVertexAttribArray(pos);
    GLES20.glDisableVertexAttribArray(tex);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
  }

  public void destroy()
  {
    GLES20.glDeleteProgram(program);
    program = 0;
  }

  /** Scales the unit quad so a srcW x srcH picture covers dstW x dstH, cut evenly on the longer side. */
  public static float[] caculateCenterCropMvpMatrix(int srcW, int srcH, int dstW, int dstH)
  {
    float[] m = new float[16];
    Matrix.setIdentityM(m, 0);
    float src = (float)srcW / srcH, dst = (float)dstW / dstH;
    // Example: 1920x1080 into 1080x1920 gives src 1.778 and dst 0.5625, so x is scaled by 3.16 and
    // the sides fall outside clip space; equal ratios take the else branch with scale 1.
    if (src > dst)
      Matrix.scaleM(m, 0, src / dst, 1.0F, 1.0F);
    else
      Matrix.scaleM(m, 0, 1.0F, dst / src, 1.0F);
    return m;
  }
}
