/*
 * Holds one chooser cover and the grid state of its download. QIMChooseCoverActivity clears
 * downloading and sets type to 1 when the download succeeds, and it updates progress while the
 * download runs.
 */
package com.qq.im.profile;

import com.qq.im.profile.cover.QIMDynamicCover;

/**
 * One cover of the chooser: type 1 when its video is on the device (it can be chosen at once),
 * 2 while it still has to be downloaded; the download's state and progress for the grid.
 */
public class QIMChooseCoverActivity$DynamicCoverDownloader
{
  private final QIMDynamicCover cover;
  public int type;
  public boolean selected;
  public boolean downloading;
  public int progress;

  public QIMChooseCoverActivity$DynamicCoverDownloader(QIMDynamicCover cover)
  {
    this.cover = cover;
    this.type = cover.isVideoFileExist() ? 1 : 2;
  }

  public static QIMDynamicCover getCover(QIMChooseCoverActivity$DynamicCoverDownloader downloader)
  {
    return downloader.cover;
  }
}
