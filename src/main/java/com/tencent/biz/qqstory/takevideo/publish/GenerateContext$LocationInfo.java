/*
 * A plain holder: the description starts empty rather than null, and the coordinates start at 0.
 */
package com.tencent.biz.qqstory.takevideo.publish;

/** The place an edit was tagged with: its description and coordinates in micro degrees (none: empty and 0). */
public class GenerateContext$LocationInfo
{
  public String videoLocationDescription = "";
  public int videoLongitude;
  public int videoLatitude;
}
