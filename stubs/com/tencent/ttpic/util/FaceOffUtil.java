package com.tencent.ttpic.util;

/** Stands in for the face-effect SDK's FaceOffUtil (its face-off filter): keeps the gray face images' paths. */
public class FaceOffUtil
{
  private static String noEyeGrayImagePath;
  private static String noMouthGrayImagePath;

  public static void setNoEyeGrayImagePath(String path)
  {
    noEyeGrayImagePath = path;
  }

  public static void setNoMouthGrayImagePath(String path)
  {
    noMouthGrayImagePath = path;
  }
}
