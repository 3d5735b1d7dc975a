/*
 * Precomputes a bank of normalized Gabor kernels, one per orientation, and filters an image with
 * each of them, keeping for every pixel the strongest response.
 */
package com.qq.story.effect;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class FantasyFilter
{
  public static int kernelSize = 31;
  public static int orientationCount = 16;
  public Mat[] gaborKernels = new Mat[orientationCount];
  
  public FantasyFilter()
  {
    // One Gabor kernel per orientation
    int i = 0;
    while (i < orientationCount)
    {
      // Angles step by pi/16, e.g. i = 4 gives pi/4, so the angles run from 0 to 15pi/16.
      double d = i * (3.141592653589793D / orientationCount);
      Mat localMat1 = Imgproc.getGaborKernel(new Size(kernelSize, kernelSize), 4.0D, d, 10.0D, 0.5D, 0.0D, 5);
      Scalar localScalar = Core.sumElems(localMat1).mul(new Scalar(1.5D));
      Mat localMat2 = new Mat();
      // Dividing by 1.5 times the element sum scales each kernel to sum to 1/1.5, about 0.67.
      Core.divide(localMat1, localScalar, localMat2);
      this.gaborKernels[i] = localMat2;
      i += 1;
    }
  }
  
  public Mat applyFantasyEffect(Mat paramMat)
  {
    Mat localMat1 = Mat.zeros(paramMat.size(), paramMat.type());
    int i = 0;
    while (i < orientationCount)
    {
      Mat localMat2 = new Mat();
      Imgproc.filter2D(paramMat, localMat2, CvType.CV_8UC3, this.gaborKernels[i]);
      // Takes the per-pixel maximum into the zero-initialized result, so each pixel keeps its
      // strongest orientation's response.
      Core.max(localMat1, localMat2, localMat1);
      i += 1;
    }
    return localMat1;
  }
}
