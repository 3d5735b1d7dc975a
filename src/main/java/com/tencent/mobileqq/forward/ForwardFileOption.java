/*
 * Copies the path and cloud type from the entity and takes the name from the path's last segment,
 * e.g. "/sdcard/a/b.txt" gives "b.txt"; a null path makes new File throw.
 */
package com.tencent.mobileqq.forward;

import com.tencent.mobileqq.filemanager.data.FileManagerEntity;
import com.tencent.mobileqq.filemanager.data.ForwardFileInfo;

import java.io.File;

/** Forwarding a file: what the picker is told about the entity. */
public class ForwardFileOption
  extends ForwardBaseOption
{
  public static ForwardFileInfo createForwardFileInfo(FileManagerEntity entity)
  {
    ForwardFileInfo info = new ForwardFileInfo();
    info.setLocalPath(entity.getFilePath());
    info.setFileName(new File(entity.getFilePath()).getName());
    info.setCloudType(entity.cloudType);
    return info;
  }
}
