/*
 * A process-wide registry that maps a capture scene number to its doodle layout. Each layout is
 * held through a weak reference, so the registry never keeps a discarded layout alive. All access
 * goes through the one shared instance and is synchronized.
 */
package com.qq.im.capture.util;

import android.util.SparseArray;

import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;

import java.lang.ref.WeakReference;

/**
 * The doodle layout of each capture scene (0 the capture screen), for the combo pieces that draw
 * on it; the screen that shows a layout hands it over (setDoodleLayout) and takes it back (null).
 */
public class DoodleLayoutConnector
{
  private static final DoodleLayoutConnector INSTANCE = new DoodleLayoutConnector();
  private final SparseArray<WeakReference<DoodleLayout>> layouts = new SparseArray<WeakReference<DoodleLayout>>();

  public static DoodleLayoutConnector getInstance()
  {
    return INSTANCE;
  }

  /**
   * A null layout removes the scene's entry; an empty reference is never stored.
   */
  public synchronized void setDoodleLayout(int captureScene, DoodleLayout layout)
  {
    if (layout == null) {
      this.layouts.remove(captureScene);
    } else {
      this.layouts.put(captureScene, new WeakReference<DoodleLayout>(layout));
    }
  }

  public synchronized DoodleLayout getDoodleLayout(int captureScene)
  {
    WeakReference<DoodleLayout> ref = this.layouts.get(captureScene);
    // Null both when nothing was registered for the scene and when the layout has been
    // garbage-collected.
    return ref == null ? null : ref.get();
  }
}
