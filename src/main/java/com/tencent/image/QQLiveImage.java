package com.tencent.image;

import java.util.ArrayList;
import java.util.List;

/** A video shown as an image; releaseAll lets go of every one made. */
public class QQLiveImage
{
  private static final List<QQLiveImage> sImages = new ArrayList<QQLiveImage>();

  public void release() {}

  public static void releaseAll()
  {
    List<QQLiveImage> images;
    synchronized (sImages)
    {
      images = new ArrayList<QQLiveImage>(sImages);
      sImages.clear();
    }
    for (QQLiveImage image : images) {
      image.release();
    }
  }
}
