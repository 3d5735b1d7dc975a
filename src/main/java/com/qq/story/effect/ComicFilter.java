/*
 * Gives an image a cartoon look: mean-shift filtering flattens colors, Canny finds outlines on a
 * grayscale copy, and the edge map is subtracted to darken those outlines. Intermediate matrices
 * are fields reused across calls, and each call returns a new matrix.
 */
package com.qq.story.effect;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class ComicFilter
{
  Mat blurredMat = new Mat();
  float blurRadius = 0.5F;
  Mat edgeMat = new Mat();
  float edgeThreshold = 0.2F;
  Mat scratchMatA = new Mat(); Mat scratchMatB = new Mat();
  Mat thresholdMat = new Mat();
  Mat workMat = new Mat();
  
  public ComicFilter()
  {
    // Both expressions reduce to constants, so edgeThreshold becomes 15 and blurRadius 40,
    // replacing the field initializers.
    this.edgeThreshold = Math.max(1, Math.max(1, 15));
    this.blurRadius = Math.max(1, Math.max(1, 40));
  }
  
  Mat applyComicEffect(Mat paramMat)
  {
    Mat localMat = new Mat();
    Imgproc.cvtColor(paramMat, this.workMat, 1);
    // A clone is the source because input and output are the same field; edgeThreshold is passed
    // as the spatial radius and blurRadius as the color radius.
    Imgproc.pyrMeanShiftFiltering(this.workMat.clone(), this.workMat, this.edgeThreshold, this.blurRadius);
    convertChannels(this.workMat, this.edgeMat);
    Imgproc.Canny(this.edgeMat, this.blurredMat, 150.0D, 150.0D);
    Imgproc.cvtColor(this.blurredMat, this.thresholdMat, 8);
    Core.subtract(this.workMat, this.thresholdMat, this.workMat);
    Imgproc.cvtColor(this.workMat, localMat, 0);
    return localMat;
  }
  
  // Converts a 4- or 3-channel image to grayscale
  void convertChannels(Mat paramMat1, Mat paramMat2)
  {
    int i = paramMat1.channels();
    if (i == 4)
    {
      Imgproc.cvtColor(paramMat1, paramMat2, 10);
      return;
    }
    // Any other channel count leaves the destination untouched.
    if (i == 3)
    {
      Imgproc.cvtColor(paramMat1, paramMat2, 6);
    }
  }
}
