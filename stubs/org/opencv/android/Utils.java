/*
 * Stands in for OpenCV's Android helper (org.opencv.android.Utils), which only the Android build
 * of OpenCV carries: copies a Bitmap's pixels into an RGBA Mat and back, through the served
 * desktop OpenCV (org.openpnp:opencv).
 */
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Utils
{
  /** Fills mat with the bitmap's pixels as 8-bit RGBA (CV_8UC4). */
  public static void bitmapToMat(Bitmap bitmap, Mat mat)
  {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    // getPixels yields unpremultiplied colors from any bitmap config, while OpenCV copies the
    // stored premultiplied bytes and accepts only ARGB_8888 or RGB_565.
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    byte[] rgba = new byte[pixels.length * 4];
    for (int i = 0; i < pixels.length; i++)
    {
      int p = pixels[i];
      rgba[i * 4] = (byte)(p >> 16);
      rgba[i * 4 + 1] = (byte)(p >> 8);
      rgba[i * 4 + 2] = (byte)p;
      rgba[i * 4 + 3] = (byte)(p >>> 24);
    }
    mat.create(height, width, CvType.CV_8UC4);
    mat.put(0, 0, rgba);
  }
  
  /** Writes an 8-bit gray, RGB or RGBA mat of the bitmap's size into the bitmap. */
  public static void matToBitmap(Mat mat, Bitmap bitmap)
  {
    if (mat.cols() != bitmap.getWidth() || mat.rows() != bitmap.getHeight()) {
      // OpenCV's own size check throws CvException on this mismatch instead.
      throw new IllegalArgumentException("mat and bitmap differ in size");
    }
    Mat rgbaMat = new Mat();
    if (mat.type() == CvType.CV_8UC1) {
      Imgproc.cvtColor(mat, rgbaMat, Imgproc.COLOR_GRAY2RGBA);
    } else if (mat.type() == CvType.CV_8UC3) {
      Imgproc.cvtColor(mat, rgbaMat, Imgproc.COLOR_RGB2RGBA);
    } else if (mat.type() == CvType.CV_8UC4) {
      mat.copyTo(rgbaMat);
    } else {
      throw new IllegalArgumentException("mat type " + CvType.typeToString(mat.type()));
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    byte[] rgba = new byte[width * height * 4];
    rgbaMat.get(0, 0, rgba);
    int[] pixels = new int[width * height];
    for (int i = 0; i < pixels.length; i++) {
      pixels[i] = (rgba[i * 4 + 3] & 0xff) << 24 | (rgba[i * 4] & 0xff) << 16 | (rgba[i * 4 + 1] & 0xff) << 8 | rgba[i * 4 + 2] & 0xff;
    }
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
  }
}
