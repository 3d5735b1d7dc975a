/*
 * The constructor sets up an EGL display, a GLES 2 context and a 1x1 pbuffer. makeCurrent binds
 * them to the calling thread so GL calls work without a window. release unbinds them, destroys the
 * surface and context, and terminates the display. The calls go in that order: construct,
 * makeCurrent on the thread doing GL work, then release last.
 */
package com.tencent.av.opengl.effects;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/** An EGL context (GLES 2) on a small pbuffer surface, for GL work off screen on the calling thread. */
public class OffscreenSurface
{
  private final EGLDisplay display;
  private final EGLContext context;
  private final EGLSurface surface;

  public OffscreenSurface()
  {
    display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
    int[] version = new int[2];
    // The major and minor versions go into the two slots of one array.
    EGL14.eglInitialize(display, version, 0, version, 1);
    EGLConfig[] configs = new EGLConfig[1];
    int[] count = new int[1];
    int[] attribs = { EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE };
    // Asks for one RGBA8888 config that can render GLES 2 and back pbuffers; only the first match
    // is kept and used for both context and surface.
    EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0);
    context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE }, 0);
    // A 1x1 surface is all that is needed to make the context current.
    surface = EGL14.eglCreatePbufferSurface(display, configs[0], new int[] { EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE }, 0);
  }

  public void makeCurrent()
  {
    EGL14.eglMakeCurrent(display, surface, surface, context);
  }

  public void release()
  {
    // Unbinds first so the context and surface are not current when they are destroyed.
    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
    EGL14.eglDestroySurface(display, surface);
    EGL14.eglDestroyContext(display, context);
    EGL14.eglTerminate(display);
  }
}
