/*
 * Static OpenCV and OpenGL helpers: reading GL textures into byte buffers and converting those to
 * bitmaps and Mats, masking one contour, two-pass morphology, background subtraction, adding an
 * alpha channel, growing rectangles and saving PNGs. readTextureToBuffer and bufferToMat work as a
 * pair, both using four bytes per pixel.
 */
package com.qq.story.effect;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.video.BackgroundSubtractorMOG2;

public class OpenCVEffectUtil
{
  public OpenCVEffectUtil() {}
  
  public static Mat drawApproxContour(ArrayList<MatOfPoint> paramArrayList, Mat paramMat, int paramInt)
  {
    // The input is used only for its size; the mask is a new zero-filled matrix and comes back
    // blank when the index is out of range.
    paramMat = new Mat(paramMat.size(), 0, new Scalar(0.0D));
    if ((paramArrayList.size() > paramInt) && (paramInt >= 0))
    {
      MatOfPoint2f localMatOfPoint2f1 = new MatOfPoint2f(paramArrayList.get(paramInt).toArray());
      MatOfPoint2f localMatOfPoint2f2 = new MatOfPoint2f();
      Imgproc.approxPolyDP(localMatOfPoint2f1, localMatOfPoint2f2, 2.0D, false);
      // Replaces element paramInt of the caller's list with the simplified open contour, tolerance
      // 2 px.
      paramArrayList.set(paramInt, new MatOfPoint(localMatOfPoint2f2.toArray()));
      // Negative thickness fills the contour with 255, giving a solid region in the mask.
      Imgproc.drawContours(paramMat, paramArrayList, paramInt, new Scalar(255.0D), -1);
    }
    return paramMat;
  }
  
  public static Mat erodeDilate(Mat paramMat)
  {
    Mat localMat1 = new Mat();
    Mat localMat2 = new Mat();
    // Two morphology passes: a 3x3 element first, then an element 8 wide and 10 tall.
    Imgproc.morphologyEx(paramMat, localMat1, 2, Imgproc.getStructuringElement(0, new Size(3.0D, 3.0D)));
    Imgproc.morphologyEx(localMat1, localMat2, 3, Imgproc.getStructuringElement(0, new Size(8.0D, 10.0D)));
    return localMat2;
  }
  
  public static Mat applyBackgroundSubtraction(BackgroundSubtractorMOG2 paramBackgroundSubtractorMOG2, Mat paramMat, int paramInt)
  {
    Mat localMat1 = new Mat();
    Mat localMat2 = new Mat();
    Imgproc.cvtColor(paramMat, localMat1, 6);
    // The learning rate shrinks as paramInt grows: 50 gives 0.01, so the background model adapts
    // slowly.
    paramBackgroundSubtractorMOG2.apply(localMat1, localMat2, 0.5D / paramInt);
    return localMat2;
  }
  
  public static Mat mergeAlphaChannel(Mat paramMat1, Mat paramMat2)
  {
    List localList1 = new ArrayList(3);
    List localList2 = new ArrayList();
    // The source needs at least three channels; its first three plus the given matrix are merged
    // back into paramMat1, which is overwritten and returned.
    Core.split(paramMat1, localList1);
    localList2.add(localList1.get(0));
    localList2.add(localList1.get(1));
    localList2.add(localList1.get(2));
    localList2.add(paramMat2);
    Core.merge(localList2, paramMat1);
    return paramMat1;
  }
  
  public static String saveBitmapAsPng(Bitmap paramBitmap, String paramString)
  {
    File localFile = new File(paramString);
    try
    {
      localFile.createNewFile();
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      // PNG is lossless, so the quality argument of 0 has no effect.
      paramBitmap.compress(Bitmap.CompressFormat.PNG, 0, localByteArrayOutputStream);
      byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
      FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
      localFileOutputStream.write(arrayOfByte);
      localFileOutputStream.flush();
      localFileOutputStream.close();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return localFile.getAbsolutePath();
  }
  
  // Grows the rect by a quarter of its size on each side, clamped to the given bounds
  public static void expandRect(Rect paramRect, int paramInt1, int paramInt2)
  {
    if (paramRect == null) {
      return;
    }
    // With bounds 200x300, a rect x=10, y=100, w=40, h=80 gives i=10 and j=20; x is not above 10,
    // so x=0 and k=20; y becomes 80 and m=40; width becomes 60 and height 120.
    int i = paramRect.width / 4;
    int j = paramRect.height / 4;
    int k;
    if (paramRect.x > i)
    {
      paramRect.x -= i;
      k = i + i;
    }
    else
    {
      k = i + paramRect.x;
      paramRect.x = 0;
    }
    int m;
    if (paramRect.y > j)
    {
      paramRect.y -= j;
      m = j + j;
    }
    else
    {
      m = j + paramRect.y;
      paramRect.y = 0;
    }
    if (paramRect.x + paramRect.width + k < paramInt1) {
      paramRect.width += k;
    } else {
      // When growth would reach the bound, the far edge is clamped to bound - 1.
      paramRect.width = (paramInt1 - 1 - paramRect.x);
    }
    if (paramRect.y + paramRect.height + m < paramInt2) {
      paramRect.height += m;
    } else {
      paramRect.height = (paramInt2 - 1 - paramRect.y);
    }
  }
  
  public static Mat bitmapToMat(Bitmap paramBitmap)
  {
    Mat localMat = new Mat();
    Utils.bitmapToMat(paramBitmap, localMat);
    return localMat;
  }
  
  public static ByteBuffer readTextureToBuffer(int paramInt1, int paramInt2, int paramInt3)
  {
    // Four bytes per pixel, matching the ARGB_8888 bitmap in bufferToMat.
    ByteBuffer localByteBuffer = ByteBuffer.allocate(paramInt2 * paramInt3 * 4);
    int[] arrayOfInt = new int[1];
    // A temporary framebuffer with the texture attached lets glReadPixels read it; a current GL
    // context is needed on this thread.
    GLES20.glGenFramebuffers(1, arrayOfInt, 0);
    GLES20.glBindFramebuffer(36160, arrayOfInt[0]);
    GLES20.glFramebufferTexture2D(36160, 36064, 3553, paramInt1, 0);
    GLES20.glReadPixels(0, 0, paramInt2, paramInt3, 6408, 5121, localByteBuffer);
    // The binding is reset to 0, not to any framebuffer that was bound before the call.
    GLES20.glBindFramebuffer(36160, 0);
    GLES20.glDeleteFramebuffers(1, arrayOfInt, 0);
    arrayOfInt[0] = 0;
    // Puts the buffer back at its start so copyPixelsFromBuffer reads from the first pixel.
    localByteBuffer.position(0);
    return localByteBuffer;
  }
  
  public static Mat bufferToMat(ByteBuffer paramByteBuffer, int paramInt1, int paramInt2)
  {
    Bitmap localBitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.ARGB_8888);
    // The buffer needs at least width*height*4 bytes remaining from its position.
    localBitmap.copyPixelsFromBuffer(paramByteBuffer);
    return bitmapToMat(localBitmap);
  }
}
