/*
 * Every type, 101 included, gets a new GPUBaseFilter; the argument is never read.
 */
package com.tencent.mobileqq.richmedia.mediacodec.renderer;

/** Filters by type; 101 is the plain texture copy. */
public class FilterFactory
{
  public static GPUBaseFilter createFilter(int type)
  {
    return new GPUBaseFilter();
  }
}
