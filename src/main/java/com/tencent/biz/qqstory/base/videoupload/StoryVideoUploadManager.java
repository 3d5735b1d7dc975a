/*
 * Tracks publishes in the PublishVideoEntry table through an EntityManager opened in onInit and
 * closed in onDestroy, so onInit must run first. isUploading and cancelUpload are synchronized on
 * the manager. cancelUpload also changes the local StoryVideoItem held by StoryManager
 * (SuperManager 5) and saves it. resumeUploads reads the waiting and uploading rows, oldest first,
 * and dispatches a local StoryVideoPublishStatusEvent for each.
 */
package com.tencent.biz.qqstory.base.videoupload;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.database.PublishVideoEntry;
import com.tencent.biz.qqstory.model.IManager;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tribe.async.dispatch.Dispatchers;

import java.util.List;

/**
 * The story videos being published (SuperManager 3): each is a PublishVideoEntry row under its
 * fake vid until its upload ends or is cancelled. publishState: 1 waiting, 2 uploading, 4 done,
 * -1 cancelled, -2 failed.
 */
public class StoryVideoUploadManager
  implements IManager
{
  private static final String TAG = "Q.qqstory.publish.upload:StoryVideoUploadManager";
  private EntityManager em;

  public void onInit()
  {
    this.em = QQStoryContext.getInstance().getEntityManagerFactory().createEntityManager();
  }

  public void onDestroy()
  {
    this.em.close();
  }

  private List pending()
  {
    // Rows in state 1 or 2, ordered by createTime ascending so older publishes come first.
    // resumeUploads treats a null result as no rows.
    return this.em.query(PublishVideoEntry.class, false, "publishState=? OR publishState=?", new String[] { "1", "2" }, null, null, "createTime ASC", null);
  }

  /** Whether the video of vid is still waiting or uploading. */
  public synchronized boolean isUploading(String vid)
  {
    // The row is found by its key, the given vid. A missing row counts as not uploading, and so do
    // states 4, -1 and -2.
    PublishVideoEntry entry = (PublishVideoEntry)this.em.find(PublishVideoEntry.class, vid);
    return (entry != null) && ((entry.publishState == 1) || (entry.publishState == 2));
  }

  /** Stops the publish of fakeVid: its row is dropped and its local video marked failed. */
  public synchronized void cancelUpload(String fakeVid)
  {
    // Deletes by fakeVid. A vid with no row deletes nothing, and the local item is still marked.
    this.em.delete(new PublishVideoEntry().getTableName(), "fakeVid=?", new String[] { fakeVid });
    StoryManager storyManager = (StoryManager)SuperManager.getInstance().getManager(5);
    StoryVideoItem item = storyManager.getStoryVideoItem(fakeVid);
    if (item != null)
    {
      // Saved through StoryManager so that later reads of the item see the changed status.
      item.mUploadStatus = 3;
      storyManager.saveVideo(item);
    }
    SLog.d(TAG, "cancel upload %s", fakeVid);
  }

  /**
   * Tells the listeners again of every publish still waiting or uploading (after a restart or
   * when a screen comes back), with the local video of each.
   */
  public static void resumeUploads(String reason)
  {
    // Static, so it runs without a manager reference. It fetches this manager (3) and StoryManager
    // (5) from SuperManager, and only works after onInit has opened the EntityManager.
    StoryVideoUploadManager manager = (StoryVideoUploadManager)SuperManager.getInstance().getManager(3);
    StoryManager storyManager = (StoryManager)SuperManager.getInstance().getManager(5);
    List list = manager.pending();
    SLog.d(TAG, "resume uploads (%s): %d", reason, list == null ? 0 : list.size());
    if (list == null) {
      return;
    }
    for (Object o : list)
    {
      PublishVideoEntry entry = (PublishVideoEntry)o;
      StoryVideoItem item = storyManager.getStoryVideoItem(entry.fakeVid);
      // A row whose local item is gone is skipped without an event.
      if (item == null) {
        continue;
      }
      // true marks the event as local. videoItem and fakeVideoItem are the same item because
      // nothing is published yet, and newVideoItem stays null.
      StoryVideoUploadManager$StoryVideoPublishStatusEvent event = new StoryVideoUploadManager$StoryVideoPublishStatusEvent(true);
      event.videoItem = item;
      event.fakeVideoItem = item;
      // The flag only checks that a fake thumbnail path is set; an empty path still counts.
      event.hasFakeThumbnail = item.mVideoLocalThumbnailOrigFakePath != null;
      Dispatchers.get().dispatch(event);
    }
  }
}
