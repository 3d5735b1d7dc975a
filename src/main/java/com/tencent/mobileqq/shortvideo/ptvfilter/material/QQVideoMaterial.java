/*
 * A plain holder with two public fields that both start null and no behavior.
 */
package com.tencent.mobileqq.shortvideo.ptvfilter.material;

/** A face-effect material of the capture screens: its id and the folder of its resources. */
public class QQVideoMaterial
{
  public String id;
  public String dataPath;
}
