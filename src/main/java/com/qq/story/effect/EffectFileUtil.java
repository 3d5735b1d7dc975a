/*
 * Builds paths for captured still-effect images under the app storage root, creating the capture
 * directory and a .nomedia marker when they are needed.
 */
package com.qq.story.effect;

import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.utils.FileUtils;

import java.io.File;

public class EffectFileUtil
{
  public EffectFileUtil() {}
  
  public static String getCaptureFilePath(long paramLong)
  {
    // E.g. 123 gives STORAGE_ROOT + still_effect/captured/123.png, joined with the platform
    // separator.
    return getCaptureDir() + paramLong + ".png";
  }
  
  private static String getCaptureDir()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(getStillEffectDir()).append("captured").append(File.separator);
    File localFile = new File(localStringBuilder.toString());
    // Checked on every call: the directory and an empty .nomedia file, which keeps media scanners
    // out, are created only if missing.
    if (!localFile.exists()) {
      localFile.mkdirs();
    }
    String str = localStringBuilder.toString() + ".nomedia";
    localFile = new File(str);
    if (!localFile.exists()) {
      FileUtils.createFile(str);
    }
    return localStringBuilder.toString();
  }
  
  private static String getStillEffectDir()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(AppConstants.STORAGE_ROOT).append("still_effect").append(File.separator);
    return localStringBuilder.toString();
  }
}
