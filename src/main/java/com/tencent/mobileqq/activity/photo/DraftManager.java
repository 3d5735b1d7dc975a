/*
 * Every path is draftDir plus the draft's time plus an extension, so a draft with time 1500 has
 * its video at draftDir + "1500.mp4" and its thumbnail beside it as "1500.jpg". Changing draftDir
 * moves all four paths.
 */
package com.tencent.mobileqq.activity.photo;

import com.tencent.mobileqq.app.AppConstants;

/**
 * Where the files of an editor draft lie: one set per draft, named by its key (DraftMediaInfo.time).
 */
public class DraftManager
{
  public static String draftDir = AppConstants.STORAGE_ROOT + "draft/";

  private static String base(DraftMediaInfo info)
  {
    return draftDir + info.time;
  }

  public static String getVideoPath(DraftMediaInfo info)
  {
    return base(info) + ".mp4";
  }

  public static String getAudioPath(DraftMediaInfo info)
  {
    return base(info) + ".af";
  }

  public static String getThumbPath(DraftMediaInfo info)
  {
    return base(info) + ".jpg";
  }

  public static String getEditInfoPath(DraftMediaInfo info)
  {
    return base(info) + ".json";
  }
}
