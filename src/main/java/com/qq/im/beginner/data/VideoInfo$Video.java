/*
 * A plain holder for one video's URLs and id. Its display size defaults to 180 by 320 dp,
 * converted to pixels when the object is created.
 */
package com.qq.im.beginner.data;

import com.tencent.mobileqq.shortvideo.util.ScreenUtil;

public class VideoInfo$Video
{
  public String coverUrl;
  public int height = ScreenUtil.dpToPx(320.0F);
  public String playUrl;
  public int width = ScreenUtil.dpToPx(180.0F);
  public String videoUrl;
  public String vid;
}
