/*
 * Extends the edit record with the deferred work of a premerged publish: a publish request and its
 * callback, a save-to-album task, and the parameters for jumping to the publish screen. The set
 * and add methods only store these, while firePublishCmd, startSaveToAlbumTask and jumpToEdit
 * later run them. clearState drops them all and can delete the fake video. The store calls must
 * therefore come before the matching run calls, or the publish and album runs do nothing.
 */
package com.qq.story.manager;

import com.tencent.biz.qqstory.base.videoupload.VideoSaveToAlbumHelper;
import com.tencent.biz.qqstory.base.videoupload.VideoSaveToAlbumHelper$VideoSaveToAlbumTaskInfo;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.network.request.PublishStoryVideoRequest;
import com.tencent.biz.qqstory.takevideo.EditVideoPartManager;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.qphone.base.util.QLog;

public class PremergeStoryManager$PublishStateRecord
  extends PremergeStoryManager$PublishEditRecord
{
  private CmdTaskManger$CommandCallback cmdCallback;
  private PublishStoryVideoRequest cmdRequest;
  private PublishParam jumpParams;
  private boolean jumpFlag;
  private boolean jumpExtraFlag;
  private VideoSaveToAlbumHelper saveAlbumHelper;
  private VideoSaveToAlbumHelper$VideoSaveToAlbumTaskInfo saveAlbumTaskInfo;
  
  public PremergeStoryManager$PublishStateRecord(String sourcePath, boolean clickedPublish, int publishState)
  {
    super(sourcePath, clickedPublish, publishState);
  }
  
  public void addSaveAlbumTask(VideoSaveToAlbumHelper saveAlbumHelper, VideoSaveToAlbumHelper$VideoSaveToAlbumTaskInfo saveAlbumTaskInfo)
  {
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "addSaveAlbumTask:" + saveAlbumTaskInfo);
    }
    this.saveAlbumHelper = saveAlbumHelper;
    this.saveAlbumTaskInfo = saveAlbumTaskInfo;
  }
  
  /**
   * Nulls every stored task so later fire and start calls become no-ops; the jump flags are left
   * as they were. With deleteVideo true, it also asks the StoryManager from SuperManager to delete
   * the story video stored under fakeVid.
   */
  final void clearState(boolean deleteVideo)
  {
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "clear");
    }
    this.cmdRequest = null;
    this.cmdCallback = null;
    this.saveAlbumTaskInfo = null;
    this.saveAlbumHelper = null;
    this.jumpParams = null;
    if (deleteVideo) {
      ((StoryManager)SuperManager.getManagerById(5)).deleteStoryVideo(this.fakeVid);
    }
  }
  
  public void firePublishCmd()
  {
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "firePublishCmd:" + this.cmdRequest);
    }
    // With no request set, or after clearState, nothing is sent.
    if (this.cmdRequest != null) {
      CmdTaskManger.getInstance().sendCommand(this.cmdRequest, this.cmdCallback);
    }
  }
  
  public void jumpToEdit(EditVideoPartManager partManager)
  {
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "jump:" + this.jumpParams.id);
    }
    // The two boolean flags are passed through unchanged from the last setJumpParams call.
    partManager.jumpToPublish(this.jumpParams, this.jumpFlag, this.jumpExtraFlag);
  }
  
  public void setJumpParams(PublishParam jumpParams, boolean jumpFlag, boolean jumpExtraFlag)
  {
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "setJumpParams:" + jumpParams.id + "source=" + this.sourcePath);
    }
    this.jumpParams = jumpParams;
    this.jumpFlag = jumpFlag;
    this.jumpExtraFlag = jumpExtraFlag;
  }
  
  public void setPublishCmd(PublishStoryVideoRequest cmdRequest, CmdTaskManger$CommandCallback cmdCallback)
  {
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "setPublishCmd:" + cmdRequest);
    }
    this.cmdRequest = cmdRequest;
    this.cmdCallback = cmdCallback;
  }
  
  public void startSaveToAlbumTask()
  {
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "startSaveToAlbumTask:" + this.saveAlbumTaskInfo);
    }
    // Queues the stored task and starts the helper's tasks; after clearState the helper is null
    // and this does nothing.
    if (this.saveAlbumHelper != null)
    {
      this.saveAlbumHelper.addTask(this.saveAlbumTaskInfo);
      this.saveAlbumHelper.startTasks();
    }
  }
}
