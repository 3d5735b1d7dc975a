/*
 * Maps a doodle message to a path under QIMFileUtils.getRootDir(), naming the file by its
 * combineFileMd5; message must be non-null.
 */
package com.tencent.mobileqq.scribble;

import com.qq.im.capture.util.QIMFileUtils;
import com.tencent.mobileqq.data.MessageForScribble;

import java.io.File;

/** Where doodle messages' stroke files are kept on this device. */
public class ScribbleMsgUtils
{
  /** The local path of the message's stroke file (<root>/scribble/<md5>), or null without an md5. */
  public static String getLocalPath(MessageForScribble message)
  {
    if (message.combineFileMd5 == null) {
      return null;
    }
    return new File(new File(QIMFileUtils.getRootDir(), "scribble"), message.combineFileMd5).getPath();
  }
}
