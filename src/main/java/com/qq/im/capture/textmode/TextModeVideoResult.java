/*
 * Outcome of a text mode encode: a status code where 1 means success, output paths, music settings
 * and a collection tag.
 */
package com.qq.im.capture.textmode;

public class TextModeVideoResult
{
  public int collectionId = -1;
  public String collectionName;
  public boolean hasMusic;
  public long musicOffset;
  public String musicPath;
  public int status;
  public String thumbPath;
  public String videoPath;
  
  public boolean isSuccess()
  {
    return this.status == 1;
  }
}
