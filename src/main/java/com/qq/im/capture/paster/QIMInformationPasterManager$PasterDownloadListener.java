/*
 * downloadPaster calls this through a main-looper handler once per download, with ok true only
 * when the unpacked folder holds files.
 */
package com.qq.im.capture.paster;

import com.tencent.biz.qqstory.takevideo.doodle.ui.face.InfomationFacePackage$Item;

/** Hears, on the main thread, whether an information sticker's resources arrived. */
public interface QIMInformationPasterManager$PasterDownloadListener
{
  void onPasterDownloaded(InfomationFacePackage$Item item, boolean ok);
}
