/* Stands in for the AV SDK (com.qq.im.video.tmg): the frame grabbed from the video layer. */
package com.qq.im.video.tmg;

import android.graphics.Bitmap;

public interface OneFrameVideoViewLayer$TakePictureCallback
{
  void onTakePicture(Bitmap bitmap);
}
