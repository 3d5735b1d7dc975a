/*
 * Builds file paths by appending to the video's own path: "/a/v.mp4" at 120 by 90 gives
 * "/a/v.mp4_cover_120x90.jpg".
 */
package com.tencent.mobileqq.avatar.dynamicavatar;

/**
 * Paths of the files made from dynamic (video) avatars and covers.
 */
public class DynamicUtils
{
  /** Where the width x height cover frame of a video is kept: beside the video. */
  public static String getCoverFramePath(String videoPath, int width, int height)
  {
    return videoPath + "_cover_" + width + "x" + height + ".jpg";
  }
}
