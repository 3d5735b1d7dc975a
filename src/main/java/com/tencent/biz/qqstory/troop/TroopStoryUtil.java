/*
 * A prefix test on video ids: "troop_12" is a troop story, while null and other ids are not; both
 * methods use the same test.
 */
package com.tencent.biz.qqstory.troop;

/** Troop (group) story videos: their vids carry the troop prefix. */
public class TroopStoryUtil
{
  public static final String TROOP_VID_PREFIX = "troop_";

  public static boolean isTroopStory(String vid)
  {
    return (vid != null) && (vid.startsWith(TROOP_VID_PREFIX));
  }

  public static boolean isTroopVideo(String vid)
  {
    return isTroopStory(vid);
  }
}
