/*
 * Single-method callback; CameraCover calls it on the UI thread after its background write
 * finishes.
 */
package com.tencent.mobileqq.activity.richmedia.view;

import java.io.File;

/** Told when the cover's picture of the preview is written to its file, or failed (file null). */
public interface CameraCover$PictureCallback
{
  void onPictureTaken(File file);
}
