/*
 * Sends one edited short video to several chats and can also publish it to the story feed, keeping
 * progress in a MultiSendEntry that ShortVideoMultiSendManager saves so a sender can be rebuilt
 * and retried. onSelected takes the chosen targets and story choice, adjusts the
 * PublishVideoEntry, reports data, closes the edit flow, registers the sender and marks it
 * prepared. Sending runs encodeVideo, then onEncodeSuccess, startUploadAndSend,
 * uploadAndSendMessage and onMessageSent, which take pendingMessages one at a time and end in
 * onSendSuccess or onSendFail. Story progress goes through the static
 * onMultiSendStoryStateChanged. It keeps one status event per fakeVid in the shared publishEvents
 * map and dispatches it.
 */
package com.tencent.mobileqq.shortvideo.multisender;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.im.ShortVideoProcessUtil;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboManager;
import com.qq.taf.jce.HexUtil;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.base.QQStoryHandler;
import com.tencent.biz.qqstory.base.videoupload.StoryVideoUploadManager$StoryVideoPublishStatusEvent;
import com.tencent.biz.qqstory.database.PublishVideoEntry;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.item.AddressItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$TagInfoBase;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$VideoReaderConf;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.storyHome.model.FeedItem;
import com.tencent.biz.qqstory.storyHome.model.FeedManager;
import com.tencent.biz.qqstory.storyHome.model.GeneralFeedItem;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.takevideo.DataReporter;
import com.tencent.biz.qqstory.takevideo.DataReporter$Destination;
import com.tencent.biz.qqstory.takevideo.DataReporter$T;
import com.tencent.biz.qqstory.takevideo.EditVideoActivity;
import com.tencent.biz.qqstory.takevideo.EditVideoPartManager;
import com.tencent.biz.qqstory.takevideo.EditVideoPermission;
import com.tencent.biz.qqstory.takevideo.EditWebVideoHallowenUpload;
import com.tencent.biz.qqstory.takevideo.doodle.ui.face.InfomationFacePackage;
import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tencent.biz.qqstory.takevideo.publish.PublishFileManager;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.biz.qqstory.takevideo.tag.TagItem$TagInfoBase;
import com.tencent.biz.qqstory.utils.FileUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.Utils;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.mutilSelect.EntranceController;
import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager$MutilSelectedResult;
import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager$SelectedItem;
import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager$StorySelectResult;
import com.tencent.mobileqq.activity.photo.DraftManager;
import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.shortvideo.EncodeVideoTask;
import com.tencent.mobileqq.activity.shortvideo.EncodeVideoTask$ResultListener;
import com.tencent.mobileqq.activity.shortvideo.EncodeVideoTask$ThumbInfo;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.MessageForShortVideo;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.pic.PicMultiSender;
import com.tencent.mobileqq.shortvideo.ShortVideoBusiManager;
import com.tencent.mobileqq.shortvideo.ShortVideoReq;
import com.tencent.mobileqq.shortvideo.ShortVideoResult;
import com.tencent.mobileqq.shortvideo.ShortVideoUploadInfo;
import com.tencent.mobileqq.shortvideo.ShortVideoUtils;
import com.tencent.mobileqq.shortvideo.ShortVideoUtils$WatermarkVideoRunnable;
import com.tencent.mobileqq.transfile.protohandler.RichProto$RichProtoReq$ShortVideoUpReq;
import com.tencent.mobileqq.utils.SharedPreUtils;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.reactive.SimpleObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import unnamed.EntranceObserver;
import unnamed.HallowenUploadCallback;
import unnamed.StorySyncDoneTask;
import unnamed.VideoSendRetryTask;
import unnamed.WebUploadCallback;
import unnamed.ShortVideoSendCallback;
import unnamed.IntentSendTask;
import unnamed.VideoUploadTask;

public class ShortVideoMultiSender
  implements MutilSelectManager$MutilSelectedResult, EncodeVideoTask$ResultListener
{
  /**
   * State codes shared by sendState and storyState. The static block sets them to IDLE 0, PREPARED
   * 1, UPLOADING 2, SYNCED 3 and FAILED 4. SYNC_UNSET (-1) is only the starting storyState.
   */
  public static int STATE_FAILED;
  public static int STATE_IDLE;
  public static int STATE_PREPARED;
  public static int STATE_SYNCED;
  public static int STATE_UPLOADING;
  public static int SYNC_UNSET;
  /**
   * Static map from fakeVid to its story status event, shared by every sender.
   * onMultiSendStoryStateChanged creates entries, and onStoryUploadSuccess or onStoryUploadFail
   * removes them. isPublishing reports whether one exists.
   */
  private static final HashMap<String, StoryVideoUploadManager$StoryVideoPublishStatusEvent> publishEvents;
  /**
   * Handler bound to the main looper, built once in the static initializer.
   */
  public static Handler sHandler;
  private PublishVideoEntry publishVideoEntry;
  private PublishParam publishParam;
  private SessionInfo sessionInfo;
  public MutilSelectManager$StorySelectResult storySelectResult;
  /**
   * Message that retryStory picked to carry a story-only upload. uploadAndSendMessage sends it
   * with needSendMessage false and then clears this field, so the chat message already present is
   * not sent again.
   */
  private MessageForShortVideo fakeMessage;
  private String thumbPath;
  private ArrayList<MutilSelectManager$SelectedItem> selectedItems;
  /**
   * True while the story sync is still owed. The first successful send in onMessageSent clears it,
   * because the story rides on that single upload.
   */
  private boolean syncToStory;
  private ArrayList permissionUins;
  /**
   * -1 means no permission has been chosen, and editVideoPrePublish then leaves the entry's
   * permission untouched.
   */
  private int permissionType = -1;
  private EditVideoPartManager editVideoPartManager;
  /**
   * Persisted record of this send: fakeVid, story flag, md5, uuid, videoPath, remaining message
   * data and uploaded message data. It is written through multiSendManager.saveEntry.
   */
  public MultiSendEntry multiSendEntry;
  /**
   * Queue of messages still to upload. encodeVideo and onEncodeSuccess read its head, and
   * onMessageSent removes items while holding the list's lock.
   */
  private ArrayList<MessageForShortVideo> pendingMessages = new ArrayList();
  private int sendState = STATE_IDLE;
  private int storyState = SYNC_UNSET;
  private QQAppInterface app;
  private ShortVideoMultiSendManager multiSendManager;
  
  static
  {
    STATE_IDLE = 0;
    STATE_PREPARED = 1;
    STATE_UPLOADING = 2;
    STATE_SYNCED = 3;
    STATE_FAILED = 4;
    SYNC_UNSET = -1;
    sHandler = new Handler(Looper.getMainLooper());
    publishEvents = new HashMap();
  }
  
  /**
   * Static accessors give code outside an instance access to private fields and private steps.
   * Each setter returns the value it assigned.
   */
  public static int setStoryState(ShortVideoMultiSender sender, int storyState)
  {
    sender.storyState = storyState;
    return storyState;
  }
  
  public static PublishVideoEntry getPublishVideoEntry(ShortVideoMultiSender sender)
  {
    return sender.publishVideoEntry;
  }
  
  public static PublishVideoEntry setPublishVideoEntry(ShortVideoMultiSender sender, PublishVideoEntry publishVideoEntry)
  {
    sender.publishVideoEntry = publishVideoEntry;
    return publishVideoEntry;
  }
  
  public static EditVideoPartManager getEditVideoPartManager(ShortVideoMultiSender sender)
  {
    return sender.editVideoPartManager;
  }
  
  public static EditVideoPartManager setEditVideoPartManager(ShortVideoMultiSender sender, EditVideoPartManager editVideoPartManager)
  {
    sender.editVideoPartManager = editVideoPartManager;
    return editVideoPartManager;
  }
  
  public static PublishParam getPublishParam(ShortVideoMultiSender sender)
  {
    return sender.publishParam;
  }
  
  public static PublishParam setPublishParam(ShortVideoMultiSender sender, PublishParam publishParam)
  {
    sender.publishParam = publishParam;
    return publishParam;
  }
  
  public static QQAppInterface getApp(ShortVideoMultiSender sender)
  {
    return sender.app;
  }
  
  public static ShortVideoMultiSendManager getMultiSendManager(ShortVideoMultiSender sender)
  {
    return sender.multiSendManager;
  }
  
  public static String setThumbPath(ShortVideoMultiSender sender, String thumbPath)
  {
    sender.thumbPath = thumbPath;
    return thumbPath;
  }
  
  public static ArrayList getSelectedItems(ShortVideoMultiSender sender)
  {
    return sender.selectedItems;
  }
  
  public static void callStartUploadAndSend(ShortVideoMultiSender sender)
  {
    sender.startUploadAndSend();
  }
  
  public static void callOnMessageSent(ShortVideoMultiSender sender, int result, ShortVideoResult shortVideoResult)
  {
    sender.onMessageSent(result, shortVideoResult);
  }
  
  public static void callUploadAndSendMessage(ShortVideoMultiSender sender, MessageForShortVideo message)
  {
    sender.uploadAndSendMessage(message);
  }
  
  public static void callUpdateMessage(ShortVideoMultiSender sender, MessageForShortVideo message, String videoFileName, String thumbFilePath, int videoFileSize)
  {
    sender.updateMessage(message, videoFileName, thumbFilePath, videoFileSize);
  }
  
  public static void callEncodeVideo(ShortVideoMultiSender sender, boolean needWatermark)
  {
    sender.encodeVideo(needWatermark);
  }
  
  public static boolean isSyncToStory(ShortVideoMultiSender sender)
  {
    return sender.syncToStory;
  }
  
  public static boolean setSyncToStory(ShortVideoMultiSender sender, boolean syncToStory)
  {
    sender.syncToStory = syncToStory;
    return syncToStory;
  }
  
  public static int setSendState(ShortVideoMultiSender sender, int sendState)
  {
    sender.sendState = sendState;
    return sendState;
  }
  
  public static ArrayList<MessageForShortVideo> getPendingMessages(ShortVideoMultiSender sender)
  {
    return sender.pendingMessages;
  }
  
  /**
   * Shared base constructor that fetches the send manager from the app. multiSendEntry stays null
   * here until the other constructor or recoverFromEntry fills it.
   */
  private ShortVideoMultiSender(QQAppInterface app)
  {
    this.app = app;
    this.multiSendManager = ((ShortVideoMultiSendManager)this.app.getManager(226));
  }
  
  /**
   * Used for a fresh edit session: starts with an empty MultiSendEntry that onSelected and later
   * steps fill in.
   */
  private ShortVideoMultiSender(EditVideoPartManager editVideoPartManager, QQAppInterface app)
  {
    this(app);
    this.editVideoPartManager = editVideoPartManager;
    this.multiSendEntry = new MultiSendEntry();
  }
  
  public static ShortVideoMultiSender create(EditVideoPartManager editVideoPartManager, QQAppInterface app)
  {
    return new ShortVideoMultiSender(editVideoPartManager, app);
  }
  
  /**
   * Rebuilds a sender from a saved entry so that a failed send can be retried.
   */
  public static ShortVideoMultiSender recover(QQAppInterface app, MultiSendEntry entry)
  {
    ShortVideoMultiSender sender = new ShortVideoMultiSender(app);
    sender.recoverFromEntry(entry);
    return sender;
  }
  
  /**
   * Puts a restored sender into the failed state. storyState is FAILED when the entry still owes a
   * story sync (flag 1), and SYNCED otherwise. syncToStory starts false, so retryStory must set it
   * again. The sender is registered under the entry's fakeVid so the manager can find it.
   */
  private void recoverFromEntry(MultiSendEntry entry)
  {
    if (QLog.isColorLevel())
    {
      int size;
      if (entry.messageDataList == null) {
        size = 0;
      } else {
        size = entry.messageDataList.size();
      }
      QLog.d("ShortVideoMultiSender", 2, new Object[] { "recover from entry: ", entry.fakeVid, ", message size=", Integer.valueOf(size), ", sync to story=", Integer.valueOf(entry.syncToStory), ", time=", Long.valueOf(entry.time) });
    }
    this.multiSendEntry = entry;
    this.syncToStory = false;
    this.multiSendManager.registerSender(entry.fakeVid, this);
    this.sendState = STATE_FAILED;
    if (this.multiSendEntry.syncToStory == 1) {
      this.storyState = STATE_FAILED;
    } else {
      this.storyState = STATE_SYNCED;
    }
  }
  
  public void setSessionInfo(SessionInfo sessionInfo)
  {
    this.sessionInfo = sessionInfo;
  }
  
  public SimpleObserver createEntranceObserver(EntranceController entranceController)
  {
    return new EntranceObserver(this, entranceController);
  }
  
  @Override
  public void onSelected(ArrayList selectedItems, MutilSelectManager$StorySelectResult storySelectResult)
  {
    if (QLog.isColorLevel()) {
      QLog.d("ShortVideoMultiSender", 2, new Object[] { "OnResult|uin size=", Integer.valueOf(selectedItems == null ? 0 : selectedItems.size()), ", story permission type=", storySelectResult });
    }
    boolean sendToFriends;
    // Friends count as targets only when the list is non-null and non-empty. A null list behaves
    // like no selection.
    if ((selectedItems != null) && (!selectedItems.isEmpty())) {
      sendToFriends = true;
    } else {
      sendToFriends = false;
    }
    this.selectedItems = selectedItems;
    // Story sync is on when "my story" or at least one group is chosen. storySelectResult is
    // dereferenced, so it must not be null.
    this.syncToStory = storySelectResult.selectMyStory || storySelectResult.selectedGroups.size() > 0;
    // The capture combo manager is reset for every business except businessId 6.
    if (this.publishVideoEntry.businessId != 6) {
      ((CaptureComboManager)QIMManager.getInstance().getManager(5)).reset();
    }
    if (this.syncToStory)
    {
      int sceneType = this.editVideoPartManager.editVideoParams.getIntExtra("WebSceneType", FlowCameraConstant.WEB_SCENE_DEFAULT);
      // Story-only publish: no friends were chosen, and either the business is not 6 or it is 6 in
      // the story web scene. The entry is then switched to businessId 1.
      if ((!sendToFriends) && ((this.publishVideoEntry.businessId != 6) || ((this.publishVideoEntry.businessId == 6) && (sceneType == FlowCameraConstant.WEB_SCENE_STORY))))
      {
        this.publishVideoEntry.businessId = 1;
        if (storySelectResult.selectedGroups.size() > 0) {
          this.publishVideoEntry.putExtra("add_video_source", Integer.valueOf(6));
        }
        // move the raw video folder to a "_story" sibling and repoint the entry's paths into it
        File rawVideoFile = new File(this.publishVideoEntry.mLocalRawVideoDir);
        File rawVideoDir = rawVideoFile.getParentFile();
        String storyDirPath = rawVideoDir.getAbsolutePath() + "_story";
        String rawVideoName = rawVideoFile.getName();
        String audioName = null;
        String musicName = null;
        if (!StringUtil.isEmpty(this.publishVideoEntry.mAudioFilePath)) {
          audioName = new File(this.publishVideoEntry.mAudioFilePath).getName();
        }
        if (!StringUtil.isEmpty(this.publishVideoEntry.backgroundMusicPath)) {
          musicName = new File(this.publishVideoEntry.backgroundMusicPath).getName();
        }
        // Paths are rewritten only if the folder rename succeeds; otherwise the entry keeps its
        // old paths. For example, with mLocalRawVideoDir "/x/v/raw.mp4" the folder "/x/v" becomes
        // "/x/v_story" and the path becomes "/x/v_story/raw.mp4". The audio file is always placed
        // under an "audio_data_cache" subfolder of the new folder.
        if (rawVideoDir.renameTo(new File(storyDirPath)))
        {
          SLog.w("ShortVideoMultiSender", "raw video path : %s rename to %s", rawVideoDir.getAbsolutePath(), storyDirPath);
          this.publishVideoEntry.mLocalRawVideoDir = (storyDirPath + File.separatorChar + rawVideoName);
          if (!StringUtil.isEmpty(audioName)) {
            this.publishVideoEntry.mAudioFilePath = (storyDirPath + File.separatorChar + "audio_data_cache" + File.separatorChar + audioName);
          }
          if (this.publishVideoEntry.mIFrameVideoPath != null) {
            this.publishVideoEntry.mIFrameVideoPath = (storyDirPath + File.separatorChar + new File(this.publishVideoEntry.mIFrameVideoPath).getName());
          }
          SLog.i("ShortVideoMultiSender", "new audio file path: " + this.publishVideoEntry.mAudioFilePath);
          // The background music path is moved only for drafts, and only when a music file name
          // was captured before the rename.
          if ((DraftManager.isDraft(this.publishVideoEntry)) && (!StringUtil.isEmpty(musicName))) {
            this.publishVideoEntry.backgroundMusicPath = (storyDirPath + File.separatorChar + musicName);
          }
        }
      }
      // Story permission and the location text are applied whenever the story is synced, whether
      // or not friends were also chosen. The saved location is empty when
      // InfomationFacePackage.showLocation is off.
      PicMultiSender.applyStoryPermission(this.publishVideoEntry, storySelectResult, this.app.getCurrentAccountUin());
      SharedPreUtils.saveLocationDescription(BaseApplicationImpl.getContext(), this.app.getCurrentAccountUin(), InfomationFacePackage.showLocation ? this.publishVideoEntry.videoLocationDescription : "");
    }
    this.storySelectResult = storySelectResult;
    // Report items are collected once and then reported for each selected target. Each target's
    // destination comes from its type, falling back to UNKNOWN.
    List reportItems = DataReporter.getInstance().collectReportItems(this.editVideoPartManager, new DataReporter$T[] { DataReporter$T.PIC_PUBLISH, DataReporter$T.VIDEO_PUBLISH });
    if (this.selectedItems != null)
    {
      for (MutilSelectManager$SelectedItem selectedItem : this.selectedItems)
      {
        String uin = selectedItem.uin;
        DataReporter$Destination destination = DataReporter.getInstance().getDestination(selectedItem.type);
        if (destination == null) {
          destination = DataReporter$Destination.UNKNOWN;
        }
        DataReporter.getInstance().report(this.app, reportItems, uin, destination);
      }
    }
    // For the story report, the earliest PublishVideoEntry with this fakeVid is loaded. Its feed
    // id is taken from the owner and local date, then from the feed item for that date. If both
    // fail, a fake feed id with a "-FAKE" suffix is used.
    if (this.syncToStory)
    {
      QQStoryContext storyContext = QQStoryContext.getInstance();
      if (storyContext != null)
      {
        EntityManager entityManager = storyContext.getEntityManagerFactory().createEntityManager();
        String[] selectionArgs = { this.publishParam.fakeVid };
        if (entityManager != null)
        {
          List entries = entityManager.query(PublishVideoEntry.class, PublishVideoEntry.class.getSimpleName(), false, "fakeVid=?", selectionArgs, null, null, "createTime ASC", null);
          if ((entries != null) && (!entries.isEmpty()))
          {
            PublishVideoEntry entry = (PublishVideoEntry)entries.get(0);
            FeedManager feedManager = (FeedManager)SuperManager.getInstance().getManager(11);
            if ((feedManager != null) && (entry != null))
            {
              String feedId = feedManager.getFeedId(QQStoryContext.getInstance().getCurrentUid(), entry.mLocalDate);
              if (TextUtils.isEmpty(feedId))
              {
                FeedItem feedItem = feedManager.getFeedItemByDate(entry.mLocalDate);
                if (feedItem != null) {
                  feedId = feedItem.feedId;
                }
              }
              String reportFeedId = TextUtils.isEmpty(feedId)
                  ? GeneralFeedItem.makeFakeFeedId(QQStoryContext.getInstance().getCurrentUid(), entry.mLocalDate) + "-FAKE"
                  : feedId;
              DataReporter.getInstance().report(this.app, reportItems, reportFeedId, DataReporter$Destination.MOMENTS);
            }
          }
        }
      }
    }
    if (QLog.isColorLevel()) {
      QLog.d("ShortVideoMultiSender", 2, new Object[] { "onResult|send to friends: ", Boolean.valueOf(sendToFriends), ", sync to story: ", Boolean.valueOf(this.syncToStory) });
    }
    if (this.editVideoPartManager != null)
    {
      // The edit temp directory is deleted before the scene-specific steps run.
      FileUtils.deleteFile(this.editVideoPartManager.getTempDir());
      int sceneType = this.editVideoPartManager.editVideoParams.getIntExtra("WebSceneType", FlowCameraConstant.WEB_SCENE_DEFAULT);
      // In the story web scene the edit flow is always finished and the part manager released. The
      // sender is registered only when friends will get messages. Story status 1 is signalled when
      // the story is synced.
      if (sceneType == FlowCameraConstant.WEB_SCENE_STORY)
      {
        if (sendToFriends)
        {
          this.editVideoPartManager.finishPublish(this.publishParam, this.syncToStory, sendToFriends);
          this.editVideoPartManager = null;
          this.multiSendManager.registerSender(this.publishParam.fakeVid, this);
          if (this.syncToStory) {
            onMultiSendStoryStateChanged(this.publishParam.fakeVid, 1);
          }
        }
        else if (this.editVideoPartManager != null)
        {
          this.editVideoPartManager.finishPublish(this.publishParam, this.syncToStory, sendToFriends);
          onMultiSendStoryStateChanged(this.publishParam.fakeVid, 1);
          this.editVideoPartManager = null;
        }
      }
      else if (sendToFriends)
      {
        if (this.publishVideoEntry.businessId != 6)
        {
          this.editVideoPartManager.finishPublish(this.publishParam, this.syncToStory, sendToFriends);
          this.editVideoPartManager = null;
        }
        this.multiSendManager.registerSender(this.publishParam.fakeVid, this);
        if (this.syncToStory) {
          onMultiSendStoryStateChanged(this.publishParam.fakeVid, 1);
        }
        if (this.publishVideoEntry.businessId == 6)
        {
          this.editVideoPartManager.getEditUi().showLoading("上传中...");
          Bundle bundle = new Bundle();
          ShortVideoProcessUtil.sendVideo(this.editVideoPartManager.getEditUi().getActivity(), this.sessionInfo, this.publishParam, null, bundle);
        }
      }
      else if (this.publishVideoEntry.businessId == 6)
      {
        QQAppInterface activityApp = ((BaseActivity)this.editVideoPartManager.getEditUi().getActivity()).app;
        EditVideoActivity activity = (EditVideoActivity)this.editVideoPartManager.getEditUi().getActivity();
        EditWebVideoHallowenUpload upload = new EditWebVideoHallowenUpload(activity, activityApp, this.syncToStory, sceneType, new HallowenUploadCallback(this));
        this.editVideoPartManager.getEditUi().showLoading("上传中...");
        upload.upload(activity, this.editVideoPartManager.editVideoParams.sourceData, this.publishParam);
      }
      else if (this.editVideoPartManager != null)
      {
        this.editVideoPartManager.finishPublish(this.publishParam, this.syncToStory, sendToFriends);
        this.editVideoPartManager = null;
      }
    }
    // The story flag is stored as 1 or 0. recoverFromEntry and onSendSuccess check this integer,
    // not the boolean.
    this.multiSendEntry.fakeVid = this.publishVideoEntry.fakeVid;
    this.multiSendEntry.syncToStory = this.syncToStory ? 1 : 0;
    this.sendState = STATE_PREPARED;
    if (this.syncToStory) {
      this.storyState = STATE_PREPARED;
    }
  }
  
  @Override
  public String getThumbPath()
  {
    return this.thumbPath;
  }
  
  /**
   * Describes the chat the editor was opened from, or returns null when no SessionInfo has been
   * set.
   */
  @Override
  public MutilSelectManager$SelectedItem getCurrentSessionItem()
  {
    if (this.sessionInfo != null)
    {
      MutilSelectManager$SelectedItem selectedItem = new MutilSelectManager$SelectedItem();
      selectedItem.uin = this.sessionInfo.friendUin;
      selectedItem.type = this.sessionInfo.uinType;
      selectedItem.troopUin = this.sessionInfo.troopUin;
      selectedItem.displayName = this.sessionInfo.friendNick;
      return selectedItem;
    }
    return null;
  }
  
  @Override
  public boolean isEnabled()
  {
    return true;
  }
  
  /**
   * Posts an IntentSendTask and marks both states as uploading right after posting, without
   * waiting for the task to run.
   */
  public void sendWithIntent(Intent intent, boolean flag)
  {
    ThreadManager.post(new IntentSendTask(this, intent, flag), 10, null, true);
    this.sendState = STATE_UPLOADING;
    if (this.syncToStory) {
      this.storyState = STATE_UPLOADING;
    }
  }
  
  /**
   * True from the first story status change for fakeVid until onStoryUploadSuccess or
   * onStoryUploadFail removes its event.
   */
  public static boolean isPublishing(String fakeVid)
  {
    return publishEvents.containsKey(fakeVid);
  }
  
  /**
   * The status is published before the event is removed, so the final dispatch reuses the cached
   * video and feed items. A later call for the same fakeVid builds a new event.
   */
  public static void onStoryUploadSuccess(String fakeVid)
  {
    onMultiSendStoryStateChanged(fakeVid, 4);
    publishEvents.remove(fakeVid);
  }
  
  public static void onStoryUploadFail(String fakeVid)
  {
    onMultiSendStoryStateChanged(fakeVid, 3);
    publishEvents.remove(fakeVid);
  }
  
  /**
   * Publishes a story upload status for fakeVid. It loads the earliest PublishVideoEntry for that
   * fakeVid; with none, it only logs. It reuses or creates the cached event, builds the video item
   * once from the entry and always overwrites its status. It then finds or creates a feed item,
   * saves the item through StoryManager and dispatches the event.
   */
  public static void onMultiSendStoryStateChanged(String fakeVid, int uploadStatus)
  {
    SLog.d("ShortVideoMultiSender", "onMultiSendStoryStateChanged, fakeVid=%s, uploadStatus=%s", fakeVid, Integer.valueOf(uploadStatus));
    EntityManager entityManager = QQStoryContext.getInstance().getEntityManagerFactory().createEntityManager();
    Class<PublishVideoEntry> entryClass = PublishVideoEntry.class;
    String[] selectionArgs = { fakeVid };
    List entries = entityManager.query(entryClass, PublishVideoEntry.class.getSimpleName(), false, "fakeVid=?", selectionArgs, null, null, "createTime ASC", null);
    if ((entries != null) && (entries.size() > 0))
    {
      PublishVideoEntry entry = (PublishVideoEntry)entries.get(0);
      StoryVideoUploadManager$StoryVideoPublishStatusEvent event;
      // Only the lookup and insert are locked, so two callers for the same fakeVid end up sharing
      // one event.
      synchronized (publishEvents)
      {
        event = publishEvents.get(fakeVid);
        if (event == null)
        {
          event = new StoryVideoUploadManager$StoryVideoPublishStatusEvent(true);
          publishEvents.put(fakeVid, event);
        }
      }
      StoryVideoItem videoItem = event.videoItem;
      if (videoItem == null)
      {
        // build a local placeholder item from the stored publish entry
        videoItem = new StoryVideoItem();
        videoItem.mVid = entry.fakeVid;
        videoItem.mLocalSpecialItemId = entry.fakeVid;
        videoItem.mOwnerUid = QQStoryContext.getInstance().getCurrentUid();
        videoItem.mIsPicture = entry.isPicture ? 1 : 0;
        videoItem.mCreateTime = entry.createTime;
        videoItem.mPublishDate = entry.mLocalDate;
        // When the entry has no local date, the publish date is formatted from createTime with the
        // feed date format.
        if (TextUtils.isEmpty(videoItem.mPublishDate)) {
          videoItem.mPublishDate = FeedManager.getDateFormat().format(new Date(videoItem.mCreateTime));
        }
        videoItem.mLongitude = entry.videoLongitude;
        videoItem.mLatitude = entry.videoLatitude;
        videoItem.mLocalCreateTime = entry.videoCreateTime;
        videoItem.mTimeZoneOffsetMillis = entry.timeZoneOffset;
        videoItem.mUserSelectLocationText = entry.videoLocationDescription;
        // An empty user-chosen location falls back to the GPS filter description.
        if (TextUtils.isEmpty(videoItem.mUserSelectLocationText)) {
          videoItem.mUserSelectLocationText = entry.gpsFilterDescription;
        }
        videoItem.mLocalCreateLocation = entry.localCreateCity;
        videoItem.mVideoWidth = entry.videoWidth;
        videoItem.mVideoHeight = entry.videoHeight;
        videoItem.mLabel = entry.videoLabel;
        // Ban type defaults to 0. It is replaced only when readerConfBytes parse, and a parse
        // error leaves 0.
        videoItem.mBanType = 0;
        if ((entry.readerConfBytes != null) && (entry.readerConfBytes.length > 0))
        {
          qqstory_struct$VideoReaderConf readerConf = new qqstory_struct$VideoReaderConf();
          try
          {
            readerConf.mergeFrom(entry.readerConfBytes);
            videoItem.mBanType = readerConf.ban_type.get();
          }
          catch (InvalidProtocolBufferMicroException e)
          {
            e.printStackTrace();
          }
        }
        if ((entry.tagInfoBytes != null) && (entry.tagInfoBytes.length > 0))
        {
          qqstory_struct$TagInfoBase tagInfoBase = new qqstory_struct$TagInfoBase();
          try
          {
            tagInfoBase.mergeFrom(entry.tagInfoBytes);
            videoItem.mTagInfoBase = new TagItem$TagInfoBase(tagInfoBase);
          }
          catch (InvalidProtocolBufferMicroException e)
          {
            e.printStackTrace();
          }
        }
        // The entry's thumbnail is copied to a new file in the publish directory, and the item
        // points at the copy.
        String thumbPath = PublishFileManager.createFilePath(1, PublishFileManager.getDirectory(1), ".jpg");
        FileUtils.copyFile(new File(entry.thumbPath), new File(thumbPath));
        videoItem.mVideoLocalThumbnailPath = thumbPath;
        if (!TextUtils.isEmpty(entry.videoAddress)) {
          try
          {
            videoItem.mLocation = AddressItem.convertFromJson(entry.videoAddress);
          }
          catch (JSONException e)
          {
            SLog.w("ShortVideoMultiSender", "addressItem error", e);
          }
        }
        videoItem.mLocalMaskPath = entry.doodlePath;
        videoItem.mDoodleText = entry.videoDoodleDescription;
      }
      videoItem.mUploadStatus = uploadStatus;
      event.videoItem = videoItem;
      GeneralFeedItem feedItem = event.feedItem;
      if (feedItem == null)
      {
        // Feed lookup order: the real feed id for owner and date, then a fake id built from them.
        // If no stored item exists under that id, a fake feed item is created and saved.
        String localDate = entry.mLocalDate;
        FeedManager feedManager = (FeedManager)SuperManager.getInstance().getManager(11);
        String feedId = feedManager.getFeedId(QQStoryContext.getInstance().getCurrentUid(), localDate);
        SLog.w("Q.qqstory.publish.upload:StoryVideoUploadManager", "find true feedId:%s", feedId);
        if (TextUtils.isEmpty(feedId))
        {
          feedId = GeneralFeedItem.makeFakeFeedId(QQStoryContext.getInstance().getCurrentUid(), localDate);
          SLog.w("Q.qqstory.publish.upload:StoryVideoUploadManager", "make fake feedId:%s", feedId);
        }
        feedItem = (GeneralFeedItem)feedManager.getFeedItem(feedId);
        if (feedItem == null)
        {
          feedItem = GeneralFeedItem.createFakeFeedItem(localDate);
          feedManager.saveFeedItem(feedItem);
          SLog.w("Q.qqstory.publish.upload:StoryVideoUploadManager", "save fake item %s", feedItem.feedId);
        }
      }
      event.feedItem = feedItem;
      // Only status 4, the value onStoryUploadSuccess sends, fills the local video path. It is
      // found inside the entry's raw video folder.
      if (event.videoItem.mUploadStatus == 4) {
        videoItem.mLocalVideoPath = ShortVideoUtils.findVideoPath(new File(entry.mLocalRawVideoDir));
      }
      // The item StoryManager returns replaces the event's item, so later calls for this fakeVid
      // start from the saved copy.
      StoryVideoItem savedItem = ((StoryManager)SuperManager.getInstance().getManager(5)).saveVideoItem(videoItem.mVid, videoItem);
      SLog.w("ShortVideoMultiSender", "Multi sender task state write:" + savedItem);
      event.errorInfo = new ErrorMessage(0, "onMultiSendStoryStateChanged");
      event.videoItem = savedItem;
      // A failed upload is dispatched after 500 ms and status 4 after 5000 ms with uploadFinished
      // true. Every other status is dispatched at once.
      if (event.videoItem.isUploadFail())
      {
        event.uploadFinished = false;
        Dispatchers.get().dispatchDelayed(event, 500);
      }
      else if (event.videoItem.mUploadStatus == 4)
      {
        event.uploadFinished = true;
        Dispatchers.get().dispatchDelayed(event, 5000);
      }
      else
      {
        event.uploadFinished = false;
        Dispatchers.get().dispatch(event);
      }
    }
    else
    {
      SLog.d("ShortVideoMultiSender", "onMultiSendStoryStateChanged: 0");
    }
  }
  
  /**
   * Unregisters the sender. StorySyncDoneTask is posted only when no message data remains and the
   * story flag is 0. Because failed messages keep their data in the entry, a partial failure skips
   * it. messageDataList must be non-null.
   */
  public void onSendSuccess()
  {
    if (QLog.isColorLevel()) {
      QLog.d("ShortVideoMultiSender", 2, "onSendSuccess");
    }
    this.multiSendManager.removeSender(this.multiSendEntry.fakeVid);
    if ((this.multiSendEntry.messageDataList.isEmpty()) && (this.multiSendEntry.syncToStory == 0))
    {
      if (QLog.isColorLevel()) {
        QLog.d("ShortVideoMultiSender", 2, "all messages and story work has done");
      }
      ThreadManager.post(new StorySyncDoneTask(this), 8, null, true);
    }
  }
  
  /**
   * Fails the whole send: each pending message is dropped from the manager's tracking and both
   * states become failed. The story is reported as failed (status 3) whether or not a story sync
   * was requested.
   */
  public void onSendFail()
  {
    if (QLog.isColorLevel()) {
      QLog.d("ShortVideoMultiSender", 2, "onSendFail");
    }
    this.multiSendManager.removeSender(this.multiSendEntry.fakeVid);
    Iterator<MessageForShortVideo> iterator = this.pendingMessages.iterator();
    while (iterator.hasNext())
    {
      MessageForShortVideo message = iterator.next();
      this.multiSendManager.removeMessage(message.frienduin, message.uniseq);
    }
    this.sendState = STATE_FAILED;
    if (this.syncToStory) {
      this.storyState = STATE_FAILED;
    }
    onStoryUploadFail(this.multiSendEntry.fakeVid);
  }
  
  public void resendMessage(MessageForShortVideo message)
  {
    ThreadManager.post(new VideoSendRetryTask(this, message), 8, null, true);
  }
  
  /**
   * Restarts the story sync. If messages are still pending, it only sets the flag so the next
   * successful send carries the story. If a video was already uploaded, it asks the story handler
   * to sync that upload. Otherwise it reuses the first stored message that still exists and
   * resumes from the furthest finished step. It returns false only when no stored message remains.
   */
  public boolean retryStory()
  {
    if (this.pendingMessages.isEmpty())
    {
      MessageBaseData uploadMessageData = this.multiSendEntry.uploadMessageData;
      if (uploadMessageData != null)
      {
        if (QLog.isColorLevel()) {
          QLog.d("ShortVideoMultiSender", 2, "retryStory|short video has been uploaded");
        }
        RichProto$RichProtoReq$ShortVideoUpReq upReq = new RichProto$RichProtoReq$ShortVideoUpReq();
        upReq.uinType = this.multiSendEntry.uploadMessageData.uinType;
        // map the session's uin type to the request's chat type
        if (uploadMessageData.uinType == 0) {
          upReq.chatType = 0;
        } else if (1 == uploadMessageData.uinType) {
          upReq.chatType = 1;
        } else if (3000 == uploadMessageData.uinType) {
          upReq.chatType = 2;
        } else {
          upReq.chatType = 3;
        }
        upReq.busiType = 2;
        upReq.fileType = 0;
        upReq.subBusiType = 2;
        // The md5 hex string was stored by onEncodeSuccess, and the uuid by the first successful
        // onMessageSent. Both are needed for the sync request.
        byte[] md5 = HexUtil.hexStr2Bytes(this.multiSendEntry.md5);
        String uuid = this.multiSendEntry.uuid;
        if ((!TextUtils.isEmpty(uuid)) && (md5 != null))
        {
          new QQStoryHandler(this.app).reqSyncShortvideoToStory(uuid, md5, upReq, uploadMessageData.uinType, this.multiSendEntry.fakeVid);
          this.storyState = STATE_UPLOADING;
          onMultiSendStoryStateChanged(this.multiSendEntry.fakeVid, 4);
          return true;
        }
        // When uuid or md5 is missing, the error is only logged and the method still returns true,
        // leaving storyState unchanged.
        SLog.e("ShortVideoMultiSender", "参数不满足，无法调用QQStoryHandler.reqSyncShortvideoToStory，uuid=%s, localMd5=%s", uuid, md5);
        return true;
      }
      Iterator iterator = this.multiSendEntry.messageDataList.iterator();
      MessageForShortVideo message = null;
      while (iterator.hasNext())
      {
        MessageRecord record = ((MessageBaseData)iterator.next()).queryMessage(this.app);
        if (record != null)
        {
          message = (MessageForShortVideo)record;
          break;
        }
      }
      if (message == null)
      {
        if (QLog.isColorLevel()) {
          QLog.d("ShortVideoMultiSender", 2, "retryStory|message not found");
        }
        return false;
      }
      if (QLog.isColorLevel()) {
        QLog.d("ShortVideoMultiSender", 2, "retryStory|find message, start upload.");
      }
      this.fakeMessage = message;
      this.pendingMessages.add(message);
      this.syncToStory = true;
      // Resume point: a message with a video file name is uploaded directly. A saved videoPath
      // skips encoding and goes to the upload task. With neither, the video is encoded again
      // without a watermark.
      if (!TextUtils.isEmpty(message.videoFileName)) {
        uploadAndSendMessage(this.pendingMessages.remove(0));
      } else if (!TextUtils.isEmpty(this.multiSendEntry.videoPath)) {
        startUploadAndSend();
      } else {
        encodeVideo(false);
      }
    }
    else
    {
      if (QLog.isColorLevel()) {
        QLog.d("ShortVideoMultiSender", 2, "retryStory|attach to current work");
      }
      this.syncToStory = true;
    }
    // Both the restarted path and the attach path end here, marking the story as uploading and
    // publishing status 1.
    this.storyState = STATE_UPLOADING;
    onMultiSendStoryStateChanged(this.multiSendEntry.fakeVid, 1);
    return true;
  }
  
  /**
   * Encodes the video for fakeVid, using the head pending message for thumbnail data and the
   * MediaCodec flag. pendingMessages must be non-empty. Results come back through onEncodeSuccess
   * or onEncodeFailed on this sender, and the task runs on a serial executor.
   */
  private void encodeVideo(boolean needWatermark)
  {
    if (QLog.isColorLevel()) {
      QLog.d("ShortVideoMultiSender", 2, "start encode video");
    }
    MessageForShortVideo message = this.pendingMessages.get(0);
    EncodeVideoTask$ThumbInfo thumbInfo = new EncodeVideoTask$ThumbInfo(message.mThumbFilePath, message.thumbMD5, null, message.thumbWidth, message.thumbHeight);
    EncodeVideoTask encodeVideoTask = new EncodeVideoTask(BaseApplicationImpl.getContext(), this.multiSendEntry.fakeVid, message.mediacodecEncode, thumbInfo, false);
    encodeVideoTask.needWatermark = needWatermark;
    encodeVideoTask.setResultListener(this);
    encodeVideoTask.setShowProgress(false);
    Utils.executeAsyncTaskOnSerialExcuter(encodeVideoTask, new Void[] { (Void)null });
  }
  
  /**
   * Gives every pending message and the entry the same md5 hex. The file is renamed to the path
   * derived from the head message and copied to the album path. videoPath is saved before the
   * upload starts, so a later retryStory can skip encoding. For businessId 6 outside the story
   * scene, the same result is also handed to a web upload with a WebUploadCallback.
   */
  @Override
  public void onEncodeSuccess(String videoPath, byte[] md5, String thumbFilePath, int thumbWidth, int thumbHeight, byte[] thumbMd5, int duration, boolean needWatermark)
  {
    if (QLog.isColorLevel()) {
      QLog.d("ShortVideoMultiSender", 2, "onEncodeSuccess videoPath " + videoPath);
    }
    String md5Hex = HexUtil.bytes2HexStr(md5);
    Iterator<MessageForShortVideo> iterator = this.pendingMessages.iterator();
    while (iterator.hasNext()) {
      iterator.next().md5 = md5Hex;
    }
    this.multiSendEntry.md5 = md5Hex;
    String targetPath = ShortVideoUtils.getShortVideoPath(this.pendingMessages.get(0), "mp4");
    if (!videoPath.equals(targetPath)) {
      com.tencent.mobileqq.utils.FileUtils.rename(videoPath, targetPath);
    }
    String albumPath = PlayModeUtils.getAlbumVideoPath(this.multiSendEntry.fakeVid, false);
    FileUtils.copyMediaFile(BaseApplication.getContext(), targetPath, albumPath);
    if (needWatermark) {
      // With a watermark, a WatermarkVideoRunnable gets the target and album paths and runs on a
      // sub thread, in parallel with the upload started below.
      ThreadManager.runOnSubThread(new ShortVideoUtils$WatermarkVideoRunnable(BaseApplicationImpl.getContext(), 0, targetPath, albumPath, null));
    }
    this.multiSendEntry.videoPath = targetPath;
    this.multiSendManager.saveEntry(this.multiSendEntry);
    startUploadAndSend();
    PublishVideoEntry publishVideoEntry = this.publishVideoEntry;
    if (this.editVideoPartManager != null)
    {
      int sceneType = this.editVideoPartManager.editVideoParams.getIntExtra("WebSceneType", FlowCameraConstant.WEB_SCENE_DEFAULT);
      if ((publishVideoEntry != null) && (publishVideoEntry.businessId == 6) && (sceneType != FlowCameraConstant.WEB_SCENE_STORY))
      {
        new EditWebVideoHallowenUpload(this.editVideoPartManager.getEditUi().getActivity(), this.app, false, sceneType, new WebUploadCallback(this), this.editVideoPartManager.editVideoParams.getStringExtra("succUrl"), this.editVideoPartManager.editVideoParams.getStringExtra("failedUrl")).onEncodeSuccess(targetPath, md5, thumbFilePath, thumbWidth, thumbHeight, thumbMd5, duration, needWatermark);
        this.editVideoPartManager.getEditUi().showLoading("上传中...");
      }
    }
  }
  
  /**
   * Any encode error fails the whole multi-send, and the error code is not used.
   */
  @Override
  public void onEncodeFailed(int errorCode)
  {
    onSendFail();
  }
  
  /**
   * Posts a VideoUploadTask with the entry's saved videoPath, so videoPath must be set first,
   * either by onEncodeSuccess or by a restored entry.
   */
  private void startUploadAndSend()
  {
    if (QLog.isColorLevel()) {
      QLog.d("ShortVideoMultiSender", 2, "start upload and send message.");
    }
    ThreadManager.post(new VideoUploadTask(this, this.multiSendEntry.videoPath), 8, null, true);
  }
  
  /**
   * Fills the file fields of a message. When the message has no md5 it takes the entry's md5.
   * serial() runs before msgData is passed to the message facade for storage.
   */
  private void updateMessage(MessageForShortVideo message, String videoFileName, String thumbFilePath, int videoFileSize)
  {
    message.videoFileSize = videoFileSize;
    message.mThumbFilePath = thumbFilePath;
    message.videoFileName = videoFileName;
    if ((TextUtils.isEmpty(message.md5)) && (!TextUtils.isEmpty(this.multiSendEntry.md5))) {
      message.md5 = this.multiSendEntry.md5;
    }
    message.serial();
    this.app.getMessageFacade().updateMessageData(message.frienduin, message.istroop, message.uniseq, message.msgData);
  }
  
  /**
   * Builds and launches one upload request for a single message, with progress hidden and the
   * current story flag and fakeVid attached. ShortVideoSendCallback receives the result.
   */
  private void uploadAndSendMessage(MessageForShortVideo message)
  {
    if (QLog.isColorLevel()) {
      QLog.d("ShortVideoMultiSender", 2, new Object[] { "uploadAndSendMessage| sync to story: ", Boolean.valueOf(this.syncToStory) });
    }
    ShortVideoReq shortVideoReq = ShortVideoBusiManager.createShortVideoReq(0, 2);
    ShortVideoUploadInfo uploadInfo = ShortVideoBusiManager.createUploadInfo(message, shortVideoReq);
    uploadInfo.showProgress = false;
    uploadInfo.syncToStory = this.syncToStory;
    uploadInfo.fakeVid = this.multiSendEntry.fakeVid;
    // Matching is by reference, so only the exact message object that retryStory stored is sent
    // with needSendMessage false.
    if (this.fakeMessage == message)
    {
      if (QLog.isColorLevel()) {
        QLog.d("ShortVideoMultiSender", 2, "uploadAndSendMessage|fake message");
      }
      uploadInfo.needSendMessage = false;
      this.fakeMessage = null;
    }
    shortVideoReq.setUploadInfo(uploadInfo);
    shortVideoReq.setMessage(message);
    shortVideoReq.setCallback(new ShortVideoSendCallback(this));
    ShortVideoBusiManager.launch(shortVideoReq, this.app);
  }
  
  /**
   * Handles one finished upload and then starts the next. The message is removed from the
   * manager's tracking whatever the result. On success, the first uuid and its message are
   * recorded for later story retries, and the message's data leaves the entry. A pending story
   * sync counts as done. A failed result still moves the queue forward.
   */
  private void onMessageSent(int result, ShortVideoResult shortVideoResult)
  {
    if (QLog.isColorLevel()) {
      QLog.d("ShortVideoMultiSender", 2, new Object[] { "onMessageSent|result=", Integer.valueOf(result) });
    }
    MessageForShortVideo message = shortVideoResult.sendInfo.message;
    this.multiSendManager.removeMessage(message.frienduin, message.uniseq);
    if (result == 0)
    {
      if ((TextUtils.isEmpty(this.multiSendEntry.uuid)) && (!TextUtils.isEmpty(message.uuid)))
      {
        this.multiSendEntry.uuid = message.uuid;
        this.multiSendEntry.setUploadMessageData(new MessageBaseData(message.frienduin, message.istroop, message.uniseq));
      }
      this.multiSendEntry.removeMessageBaseData(message);
      if (this.syncToStory)
      {
        this.multiSendEntry.syncToStory = 0;
        this.storyState = STATE_SYNCED;
        this.syncToStory = false;
      }
      this.multiSendManager.saveEntry(this.multiSendEntry);
    }
    // Holding the queue's lock keeps the empty check and the removal together. An empty queue ends
    // in onSendSuccess, which checks the entry for leftovers.
    synchronized (this.pendingMessages)
    {
      if (this.pendingMessages.isEmpty()) {
        onSendSuccess();
      } else {
        uploadAndSendMessage(this.pendingMessages.remove(0));
      }
      return;
    }
  }
  
  /**
   * Applies the chosen story permission type and uins to the generated video entry, with an empty
   * list as the last argument. The default -1 applies nothing.
   */
  public void editVideoPrePublish(GenerateContext generateContext)
  {
    if (QLog.isColorLevel()) {
      QLog.d("ShortVideoMultiSender", 2, new Object[] { "editVideoPrePublish|permission type = ", Integer.valueOf(this.permissionType) });
    }
    if (this.permissionType != -1) {
      EditVideoPermission.setPermission(generateContext.videoEntry, this.permissionType, this.app.getCurrentAccountUin(), this.permissionUins, new ArrayList());
    }
  }
  
  /**
   * A message counts as uploading only when this sender has left IDLE and the manager still tracks
   * it. Every other case, including an idle sender, returns FAILED. For example, after
   * onMessageSent removes a message, its state reads FAILED even when the send succeeded.
   */
  public int getMessageState(String friendUin, long uniseq)
  {
    if ((this.sendState > STATE_IDLE) && (ShortVideoMultiSendManager.findMessage(friendUin, uniseq) != null)) {
      return STATE_UPLOADING;
    }
    return STATE_FAILED;
  }
}
