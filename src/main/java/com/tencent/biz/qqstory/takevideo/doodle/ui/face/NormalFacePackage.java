/*
 * Plain state holder for one pack: id is fixed at construction, and the other fields are public
 * and change freely.
 */
package com.tencent.biz.qqstory.takevideo.doodle.ui.face;

/**
 * A face (sticker) pack as the face panel shows it: its id, and while it is fetched how far the
 * download has come; folderPath is set once the pack is on disk.
 */
public class NormalFacePackage
{
  public final String id;
  public String folderPath;
  public boolean isDownloading;
  public float maxProgress;
  public float currentProgress;

  public NormalFacePackage(String id)
  {
    this.id = id;
  }
}
