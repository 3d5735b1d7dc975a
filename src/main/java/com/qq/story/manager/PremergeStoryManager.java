/*
 * Tracks premerging of edited story videos so that saving, merging and uploading can run before
 * the user presses publish. editRecords maps a path key from FileUtils.getPathKey to one edit
 * record, and publishRecords maps a fake video id to the upload record made by cmd. Each stage
 * method moves a record's state up one step (0 to 1, 1 to 2, 2 to 3, 3 to 4) and reports whether
 * the caller should go on. cancelPreMerge sets -1, mergeVideoError sets -2, and preMergeFinished
 * forgets all records for a path. setClickToMerge joins the user's publish click to whatever stage
 * has been reached.
 */
package com.qq.story.manager;

import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboManager;
import com.tencent.biz.qqstory.base.videoupload.StoryVideoUploadManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.takevideo.EditVideoPartManager;
import com.tencent.biz.qqstory.utils.FileUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.transfile.NetworkCenter;
import com.tencent.mobileqq.utils.SharedPreUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PremergeStoryManager
  extends IQIMManager
{
  /**
   * Last time stamps used by the timing logs; a mark of 0 makes the logged elapsed time 0.
   */
  public static long timeAllMark = 0L;
  public static long timeMergeMark = 0L;
  public ConcurrentHashMap editRecords = new ConcurrentHashMap(2);
  public ConcurrentHashMap publishRecords = new ConcurrentHashMap(2);
  
  public static void logAllTime(String step)
  {
    logAllTimeSince(step, timeAllMark);
  }
  
  // Logs the time elapsed since the given mark and moves the mark to now.
  public static void logAllTimeSince(String step, long since)
  {
    // The mark only moves when colour-level logging is on. Example: with the mark at 1000 and now
    // at 1600, this logs 600 and sets the mark to 1600.
    if (QLog.isColorLevel())
    {
      long now = System.currentTimeMillis();
      QLog.d("preMerge.TIME_ALL", 2, step + "------>" + (since > 0L ? now - since : 0L));
      timeAllMark = now;
    }
  }
  
  public static void logMergeTime(String step)
  {
    logMergeTimeSince(step, timeMergeMark);
  }
  
  /**
   * Same as logAllTimeSince, but for the separate merge timer and log tag.
   */
  public static void logMergeTimeSince(String step, long since)
  {
    if (QLog.isColorLevel())
    {
      long now = System.currentTimeMillis();
      QLog.d("preMerge.TIME_MERGE", 2, step + "------>" + (since > 0L ? now - since : 0L));
      timeMergeMark = now;
    }
  }
  
  public static void logPreMerge(String message)
  {
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, message);
    }
  }
  
  @Override
  public void onInit() {}
  
  @Override
  public void onDestroy() {}
  
  /**
   * isRawPath says whether sourcePath still has to be turned into a path key; setClickToMerge
   * passes a record's stored key with false.
   */
  public void cancelPreMerge(String sourcePath, boolean isRawPath)
  {
    if (isRawPath)
    {
      sourcePath = FileUtils.getPathKey(sourcePath);
      if (QLog.isColorLevel()) {
        QLog.d("preMerge", 2, "cancelPreMerge:" + sourcePath);
      }
    }
    PremergeStoryManager$PublishEditRecord editRecord = (PremergeStoryManager$PublishEditRecord)this.editRecords.get(sourcePath);
    if (editRecord == null) {
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "cancelPreMerge setCancel:" + "EditRecord=" + editRecord.sourcePath);
    }
    ((PremergeStoryManager$PublishEditRecord)this.editRecords.get(sourcePath)).setPublishState(-1);
    Iterator iterator = this.publishRecords.entrySet().iterator();
    while (iterator.hasNext())
    {
      PremergeStoryManager$PublishStateRecord stateRecord = (PremergeStoryManager$PublishStateRecord)((Map.Entry)iterator.next()).getValue();
      // Only upload records made from the same path key are touched.
      if ((stateRecord.sourcePath == null) || (!stateRecord.sourcePath.equals(sourcePath))) {
        continue;
      }
      StoryVideoUploadManager uploadManager = (StoryVideoUploadManager)SuperManager.getInstance().getManager(3);
      // Records at state 4, reached through finishUploadVideo, or at -2, set by mergeVideoError,
      // also lose their stored tasks and have their fake video deleted.
      if ((stateRecord.mPublishState == 4) || (stateRecord.mPublishState == -2))
      {
        if (QLog.isColorLevel()) {
          QLog.d("preMerge", 2, "cancelPreMerge clear:" + stateRecord.fakeVid);
        }
        stateRecord.clearState(true);
      }
      // Every matching record has its upload cancelled and is marked -1, whatever its earlier
      // state.
      uploadManager.cancelUpload(stateRecord.fakeVid);
      stateRecord.setPublishState(-1);
    }
  }
  
  /**
   * Returns 1 when the record moves from 0 to 1. It returns 0 when the record is null, or when it
   * is at -1 or -2 after publish was clicked. Any other case returns -1; for example, a second
   * call at state 1 returns -1.
   */
  public int checkSaveEditState(PremergeStoryManager$PublishEditRecord record)
  {
    logAllTime("start_save_edit");
    if (record == null)
    {
      logPreMerge("checkNeedSaveEditState: record is null");
      return 0;
    }
    logPreMerge("checkNeedSaveEditState: record:" + record.sourcePath);
    if (record.mPublishState == 0)
    {
      record.setPublishState(1);
      return 1;
    }
    if (((record.mPublishState == -1) || (record.mPublishState == -2)) && (record.mClickedPublish))
    {
      logPreMerge("checkNeedSaveEditState: mPublishState:" + record.mPublishState);
      return 0;
    }
    logPreMerge("checkNeedSaveEditState: PROCESS_ABORT");
    return -1;
  }
  
  public int setEditFinished(PremergeStoryManager$PublishEditRecord record)
  {
    logAllTime("start_Merge");
    if (record == null)
    {
      logPreMerge("finishSaveEditState: record is null");
      return 0;
    }
    logPreMerge("finishSaveEditState: record " + record.sourcePath);
    // Example: at state 1 and not clicked, the record moves to 2 and 1 is returned; if publish was
    // already clicked, it still moves to 2 but 0 is returned.
    if (record.mPublishState == 1)
    {
      record.setPublishState(2);
      if (record.mClickedPublish)
      {
        logPreMerge("finishSaveEditState: SAVE_EDIT_DATA ClickedPublish");
        return 0;
      }
      return 1;
    }
    if (((record.mPublishState == -1) || (record.mPublishState == -2)) && (record.mClickedPublish))
    {
      logPreMerge("finishSaveEditState: mPublishState:" + record.mPublishState);
      return 0;
    }
    logPreMerge("finishSaveEditState: PROCESS_ABORT");
    return -1;
  }
  
  /**
   * Creates the upload record at state 2, keyed by fakeVid, and a second call with the same id
   * replaces the earlier one. editRecord is only logged, so the new record is tied to it solely
   * through the shared path key.
   */
  public PremergeStoryManager$PublishStateRecord cmd(PremergeStoryManager$PublishEditRecord editRecord, String sourcePath, String fakeVid)
  {
    logPreMerge("generateUploadRecord:" + editRecord.sourcePath);
    String pathKey = FileUtils.getPathKey(sourcePath);
    PremergeStoryManager$PublishStateRecord stateRecord = new PremergeStoryManager$PublishStateRecord(pathKey, false, 2);
    stateRecord.fakeVid = fakeVid;
    this.publishRecords.put(fakeVid, stateRecord);
    return stateRecord;
  }
  
  public PremergeStoryManager$PublishEditRecord getEditRecord(String sourcePath)
  {
    sourcePath = FileUtils.getPathKey(sourcePath);
    if (!this.editRecords.containsKey(sourcePath)) {
      return null;
    }
    return (PremergeStoryManager$PublishEditRecord)this.editRecords.get(sourcePath);
  }
  
  /**
   * Returns null for a fake id that has no upload record.
   */
  public PremergeStoryManager$PublishStateRecord getPublishRecord(String fakeVid)
  {
    if (!this.publishRecords.containsKey(fakeVid)) {
      return null;
    }
    return (PremergeStoryManager$PublishStateRecord)this.publishRecords.get(fakeVid);
  }
  
  /**
   * Returns true when the click is handled here, either by showing progress or by running the
   * stored publish steps. It returns false when there is no edit record, when the record is at -1
   * or -2, when partManager asks for cancelling, or when no upload record matches.
   */
  public boolean setClickToMerge(EditVideoPartManager partManager, String sourcePath)
  {
    sourcePath = FileUtils.getPathKey(sourcePath);
    if (!this.editRecords.containsKey(sourcePath))
    {
      if (QLog.isColorLevel()) {
        QLog.d("preMerge", 2, "setClickToMerge:" + sourcePath + " no record," + "create");
      }
      return false;
    }
    PremergeStoryManager$PublishEditRecord editRecord = (PremergeStoryManager$PublishEditRecord)this.editRecords.get(sourcePath);
    // The click is stored before any check, so even when false is returned, later stage methods
    // see mClickedPublish true.
    editRecord.setClickedPublish(true);
    if ((editRecord.mPublishState == -1) || (editRecord.mPublishState == -2)) {
      return false;
    }
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "setClickToMerge:" + sourcePath + " has record state:" + editRecord.mPublishState);
    }
    if (partManager.shouldCancelPreMerge())
    {
      cancelPreMerge(editRecord.sourcePath, false);
      return false;
    }
    // At state 0 or 1 no upload record is used yet; a progress message is shown and true is
    // returned.
    if (editRecord.mPublishState <= 1)
    {
      partManager.progressHelper.showProgress("请稍候", false, 500L);
      return true;
    }
    // From state 2 on, the upload record is found through the edit record's fakeVid, so setFakeVid
    // must have been called on it. The stored publish request, album save and jump then run in
    // that order.
    PremergeStoryManager$PublishStateRecord stateRecord = (PremergeStoryManager$PublishStateRecord)this.publishRecords.get(editRecord.fakeVid);
    if (stateRecord == null) {
      return false;
    }
    stateRecord.setClickedPublish(true);
    stateRecord.firePublishCmd();
    stateRecord.startSaveToAlbumTask();
    stateRecord.jumpToEdit(partManager);
    ((CaptureComboManager)QIMManager.getInstance().getManager(5)).onPublished();
    return true;
  }
  
  /**
   * Same pattern as setEditFinished, one step later (2 to 3). Unlike the first two stages, the -1
   * path here also clears the record's stored tasks and deletes the fake video.
   */
  public static int finishMergeVideo(PremergeStoryManager$PublishStateRecord record, String path, String vid)
  {
    if (record == null)
    {
      logPreMerge("finishMergeVideo: record is null");
      return 0;
    }
    logPreMerge("finishMergeVideo:" + "source=" + record.sourcePath + ",vid" + record.fakeVid);
    if (record.mPublishState == 2)
    {
      record.setPublishState(3);
      if (record.mClickedPublish)
      {
        logPreMerge("finishSaveEditState: MERGING ClickedPublish");
        return 0;
      }
      return 1;
    }
    if (((record.mPublishState == -1) || (record.mPublishState == -2)) && (record.mClickedPublish))
    {
      logPreMerge("finishMergeVideo: mPublishState:" + record.mPublishState);
      return 0;
    }
    logPreMerge("finishMergeVideo: PROCESS_ABORT");
    record.clearState(true);
    return -1;
  }
  
  public int finishUploadVideo(PremergeStoryManager$PublishStateRecord record, String path, String vid)
  {
    if (record == null)
    {
      logPreMerge("finishUploadVideo: record is null");
      return 0;
    }
    logPreMerge("finishUploadVideo :source=" + record.sourcePath + ",vid" + record.fakeVid);
    // Moves the record from 3 to 4 and returns 1 if unclicked or 0 if clicked. It also returns 0
    // when the record is at -1 or -2 after a click; otherwise it clears the record and returns -1.
    if (record.mPublishState == 3)
    {
      record.setPublishState(4);
      if (record.mClickedPublish)
      {
        logPreMerge("finishUploadVideo, UPLOADING clicked");
        return 0;
      }
      return 1;
    }
    if (((record.mPublishState == -1) || (record.mPublishState == -2)) && (record.mClickedPublish))
    {
      logPreMerge("finishUploadVideo|PublishState=" + record.mPublishState);
      return 0;
    }
    logPreMerge("finishUploadVideo|PROCESS_ABORT");
    record.clearState(true);
    return -1;
  }
  
  public void mergeVideoError(String sourcePath, String fakeVid)
  {
    if (QLog.isColorLevel()) {
      QLog.e("preMerge", 2, "mergeVideoError:" + fakeVid);
    }
    sourcePath = FileUtils.getPathKey(sourcePath);
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "mergeVideoError:" + sourcePath);
    }
    // Both records are marked -2. The upload record keeps its tasks only when publish was already
    // clicked; otherwise they are cleared and the fake video is deleted.
    PremergeStoryManager$PublishEditRecord editRecord = (PremergeStoryManager$PublishEditRecord)this.editRecords.get(sourcePath);
    if (editRecord != null) {
      editRecord.setPublishState(-2);
    }
    PremergeStoryManager$PublishStateRecord stateRecord = (PremergeStoryManager$PublishStateRecord)this.publishRecords.get(fakeVid);
    if (stateRecord != null)
    {
      stateRecord.setPublishState(-2);
      if (!stateRecord.mClickedPublish) {
        stateRecord.clearState(true);
      }
    }
  }
  
  public void preMergeFinished(String sourcePath, String fakeVid)
  {
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "preMergeFinished|vid=" + fakeVid);
    }
    sourcePath = FileUtils.getPathKey(sourcePath);
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "preMergeFinished:" + sourcePath);
    }
    if (!this.editRecords.containsKey(sourcePath))
    {
      if (QLog.isColorLevel()) {
        QLog.d("preMerge", 2, "preMergeFinished no match");
      }
      return;
    }
    // Removing the edit record lets a later startPreMerge for the same path create a fresh one.
    // Every upload record with that path key is then dropped from the map without clearState being
    // called.
    this.editRecords.remove(sourcePath);
    Iterator iterator = this.publishRecords.entrySet().iterator();
    while (iterator.hasNext())
    {
      PremergeStoryManager$PublishStateRecord stateRecord = (PremergeStoryManager$PublishStateRecord)((Map.Entry)iterator.next()).getValue();
      if ((stateRecord.sourcePath != null) && (stateRecord.sourcePath.equals(sourcePath))) {
        iterator.remove();
      }
    }
  }
  
  public boolean startPreMerge(String sourcePath)
  {
    // Premerge needs the stored config value to be exactly 1; any other value stops it here.
    if (SharedPreUtils.getPreMergeConfig(BaseApplicationImpl.getApplication()) != 1)
    {
      logPreMerge("close PreMerge from config");
      return false;
    }
    // 1 means the device is on wifi
    if (NetworkCenter.getInstance().getNetworkType() != 1)
    {
      if (QLog.isColorLevel()) {
        QLog.d("preMerge", 2, "needPreMerge is not wifi");
      }
      return false;
    }
    sourcePath = FileUtils.getPathKey(sourcePath);
    // Allows at most one edit record per path key: a second start for the same path returns false
    // and keeps the existing record, whatever its state.
    if (this.editRecords.containsKey(sourcePath))
    {
      if (QLog.isColorLevel()) {
        QLog.d("preMerge", 2, "PreMerge has record:" + sourcePath);
      }
      return false;
    }
    logAllTime("needPreMerge");
    // New records start at state 0 and not clicked, the only state checkSaveEditState moves
    // forward.
    this.editRecords.put(sourcePath, new PremergeStoryManager$PublishEditRecord(sourcePath, false, 0));
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "needPreMerge:" + sourcePath);
    }
    return true;
  }
}
