/*
 * Routes emoji-pack download events from the dispatcher to a CaptureComboInteractQAPaster and
 * copies them into the paster's face package and state. Events whose pack id differs from the
 * paster's are ignored. A completed download records the folder path, sets state 3 and notifies
 * finish. A progress event records the sizes and sets state 1. An error clears the package, shows
 * a toast, sends two reports, sets state 2 and notifies the error. Both finish and error
 * unregister the paster's receiver.
 */
package com.qq.im.capture.paster;

import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.support.report.VideoEditReport;
import com.tencent.biz.qqstory.takevideo.doodle.model.DoodleEmojiManager$DoodleEmojiDownloadEvent;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class CaptureComboInteractQAPaster$DoodleEmojiDownloadEventReceiver
  extends QQUIEventReceiver
{
  @Override
  public void onEvent(IEventReceiver paramIEventReceiver, Dispatcher.Dispatchable paramDispatchable)
  {
    handleDownloadEvent((CaptureComboInteractQAPaster)paramIEventReceiver, (DoodleEmojiManager$DoodleEmojiDownloadEvent)paramDispatchable);
  }
  
  /**
   * QQUIEventReceiver keeps the paster and hands it back as the first argument of onEvent.
   */
  public CaptureComboInteractQAPaster$DoodleEmojiDownloadEventReceiver(CaptureComboInteractQAPaster paramCaptureComboInteractQAPaster)
  {
    super(paramCaptureComboInteractQAPaster);
  }
  
  @Override
  public Class acceptEventClass()
  {
    // Only events of this class are delivered to onEvent.
    return DoodleEmojiManager$DoodleEmojiDownloadEvent.class;
  }
  
  public void handleDownloadEvent(CaptureComboInteractQAPaster paramCaptureComboInteractQAPaster, DoodleEmojiManager$DoodleEmojiDownloadEvent paramDoodleEmojiDownloadEvent)
  {
    // equals is called on the event's pack_id, so a null pasterId never matches and its events are
    // dropped.
    if (paramDoodleEmojiDownloadEvent.emojiPack.pack_id.equals(paramCaptureComboInteractQAPaster.pasterId)) {
      if (paramDoodleEmojiDownloadEvent.errorCode == 0)
      {
        if (paramDoodleEmojiDownloadEvent.isCompleted)
        {
          SLog.info(TAG, "notify ui we finish downloading");
          paramCaptureComboInteractQAPaster.facePackage.isDownloading = false;
          // A non-empty folderPath is what the paster's getProgress checks to treat the download
          // as finished.
          paramCaptureComboInteractQAPaster.facePackage.folderPath = paramDoodleEmojiDownloadEvent.emojiPack.getLocalEmojiFolderPath();
          // The counters go back to 0, which is harmless because getProgress reads them only while
          // folderPath is empty.
          paramCaptureComboInteractQAPaster.facePackage.maxProgress = 0;
          paramCaptureComboInteractQAPaster.facePackage.currentProgress = 0;
          paramCaptureComboInteractQAPaster.state = 3;
          paramCaptureComboInteractQAPaster.notifyDownloadFinish();
          if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "download finished id=" + paramCaptureComboInteractQAPaster.pasterId + " name=" + paramCaptureComboInteractQAPaster.name);
          }
          // Unregistering stops later events reaching this paster. A null receiver is skipped.
          if (paramCaptureComboInteractQAPaster.downloadReceiver != null) {
            Dispatchers.get().unRegisterSubscriber(paramCaptureComboInteractQAPaster.downloadReceiver);
          }
        }
        else
        {
          SLog.debug(TAG, "notify ui we new progress : " + paramDoodleEmojiDownloadEvent.currentSize + " / " + paramDoodleEmojiDownloadEvent.totalSize);
          paramCaptureComboInteractQAPaster.facePackage.isDownloading = true;
          // folderPath is nulled so getProgress takes its ratio branch.
          paramCaptureComboInteractQAPaster.facePackage.folderPath = null;
          // Sizes are narrowed to int. The paster divides current by max, so 250 of 1000 gives
          // 0.25.
          paramCaptureComboInteractQAPaster.facePackage.maxProgress = ((int)paramDoodleEmojiDownloadEvent.totalSize);
          paramCaptureComboInteractQAPaster.facePackage.currentProgress = ((int)paramDoodleEmojiDownloadEvent.currentSize);
          paramCaptureComboInteractQAPaster.state = 1;
          if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "downloading=" + paramCaptureComboInteractQAPaster.facePackage.currentProgress + " max=" + paramCaptureComboInteractQAPaster.facePackage.maxProgress);
          }
        }
      }
      else
      {
        // With folderPath null and maxProgress 0, getProgress falls through to 0 after an error.
        paramCaptureComboInteractQAPaster.facePackage.isDownloading = false;
        paramCaptureComboInteractQAPaster.facePackage.folderPath = null;
        paramCaptureComboInteractQAPaster.facePackage.maxProgress = 0;
        paramCaptureComboInteractQAPaster.facePackage.currentProgress = 0;
        SLog.e(TAG, "DoodleEmojiDownloadEventReceiver download error = " + paramDoodleEmojiDownloadEvent.errorCode);
        // Shows a long toast with a network-failure message to the user.
        QQToast.makeText(BaseApplicationImpl.getContext(), "网络出问题了，一会儿再试试。", 1).show();
        VideoEditReport.reportClick("0X80076C9");
        VideoEditReport.reportEvent("0X80075DE");
        paramCaptureComboInteractQAPaster.state = 2;
        paramCaptureComboInteractQAPaster.notifyDownloadError(paramDoodleEmojiDownloadEvent.errorCode);
        if (QLog.isColorLevel()) {
          QLog.d(TAG, 2, "download error id=" + paramCaptureComboInteractQAPaster.pasterId + " name=" + paramCaptureComboInteractQAPaster.name);
        }
        if (paramCaptureComboInteractQAPaster.downloadReceiver != null) {
          Dispatchers.get().unRegisterSubscriber(paramCaptureComboInteractQAPaster.downloadReceiver);
        }
      }
    }
  }
}
