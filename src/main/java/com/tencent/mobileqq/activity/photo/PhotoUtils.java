/*
 * Decodes the picture at srcPath, cuts out its centre square, scales that square to outWidth x
 * outHeight and writes it as a JPEG at outPath. It then reopens the return screen with the
 * caller's intent. If the decode fails or the file write fails, the call ends silently and no
 * screen is started.
 */
package com.tencent.mobileqq.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo editor's entry: the picture at srcPath is cropped to its centre square, scaled to
 * outWidth x outHeight and saved as a JPEG at outPath; then the screen named by backClassName is
 * brought back with the result (PhotoConst.SINGLE_PHOTO_PATH) and the intent's extras.
 */
public class PhotoUtils
{
  public static void startPhotoEdit(Intent intent, Activity activity, String backClassName, int cropWidth, int cropHeight,
      int outWidth, int outHeight, String srcPath, String outPath)
  {
    Bitmap src = BitmapFactory.decodeFile(srcPath);
    if (src == null) {
      return;
    }
    // The square's side is the shorter edge, and it is centred on the longer one: a 4000 x 3000
    // picture gives a side of 3000, starting at x 500 and y 0.
    int side = Math.min(src.getWidth(), src.getHeight());
    Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
    Bitmap out = Bitmap.createScaledBitmap(square, outWidth, outHeight, true);
    try
    {
      FileOutputStream stream = new FileOutputStream(outPath);
      try
      {
        out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
      }
      finally
      {
        // The stream is closed whatever compress does, so the file handle is freed before any
        // IOException is handled.
        stream.close();
      }
    }
    catch (IOException e)
    {
      return;
    }
    intent.setClassName(activity, backClassName);
    intent.putExtra("PhotoConst.SINGLE_PHOTO_PATH", outPath);
    // With SINGLE_TOP and CLEAR_TOP, an existing instance of the return screen is brought forward
    // and gets this intent through onNewIntent instead of being created again.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    activity.startActivity(intent);
  }
}
