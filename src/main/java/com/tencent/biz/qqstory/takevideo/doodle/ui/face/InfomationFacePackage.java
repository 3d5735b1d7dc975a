package com.tencent.biz.qqstory.takevideo.doodle.ui.face;

/** The information stickers (date, place, weather) of the face panel. */
public class InfomationFacePackage
{
  /** Whether the place sticker is on the doodle, so the place is published with the video. */
  public static boolean showLocation;
}
