/*
 * Answers a player's requests for one owner's story collections and their videos. It serves them
 * from the cached QIMStoryPlayData when the server has no further pages, and otherwise asks the
 * network. Network requests carry the play data's toString as a tag; QIMStoryPlayData does not
 * override it, so the tag is the class name plus identity hash. Replies handled by
 * onCollectionsLoaded and onVideosLoaded are dropped unless that tag matches. An observer built on
 * this provider is registered with the app on the first network request. release ends the pending
 * work, unregisters the observer and drops the play data, after which every method returns early.
 */
package com.qq.im.profile;

import android.os.Bundle;
import android.util.Log;

import com.tencent.biz.qqstory.database.VideoCollectionEntry;
import com.tencent.mobileqq.app.QQAppInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.StoryPlayDataProviderObserver;

public class QIMStoryPlayDataProvider
{
  private QIMProfileObserver observer;
  private QQAppInterface app;
  private QIMStoryPlayData playData;
  public String ownerUid;
  private String currentKey;
  private List callbacks;
  
  public QIMStoryPlayDataProvider(QQAppInterface app, String ownerUid)
  {
    this.app = app;
    this.ownerUid = ownerUid;
    this.callbacks = new ArrayList();
    // When the manager holds nothing for ownerUid, playData stays null and every request method
    // does nothing.
    this.playData = QIMStoryPlayDataMananger.getInstance().get(this.ownerUid);
    if (this.playData == null) {
      Log.d("app2", "mCurStoryPlayData is null");
    }
  }
  
  private void registerObserver()
  {
    // Reached only while observer is null, so each provider registers one observer.
    this.observer = new StoryPlayDataProviderObserver(this);
    this.app.addObserver(this.observer);
  }
  
  public void addCallBack(QIMStoryPlayDataProvider$StoryProviderCallBack callBack)
  {
    this.callbacks.add(callBack);
  }
  
  public void clearCallbacks()
  {
    this.callbacks.clear();
  }
  
  public void requestVideoList(String collectionKey)
  {
    if (this.playData != null)
    {
      int cid = VideoCollectionEntry.getCollectionId(collectionKey);
      if (this.playData.hasMoreVideos(cid))
      {
        QIMStoryCollectionItem item = this.playData.findCollectionItem(cid);
        // With no cached item for cid no request is sent, yet the observer below is still
        // registered.
        if (item != null)
        {
          StringBuilder log = new StringBuilder();
          log.append("requestQIMVideoList网络获取 cid=");
          log.append(cid);
          log.append(" ownerUid=");
          log.append(this.ownerUid);
          Log.d("app2", log.toString());
          // Remembered so saveState can end this request on release.
          this.currentKey = collectionKey;
          QIMProfileHandler handler = (QIMProfileHandler)this.app.getBusinessHandler(112);
          Bundle bundle = new Bundle(2);
          bundle.putString("collection_key", collectionKey);
          // Both values travel with the request and are checked again in onVideosLoaded.
          bundle.putString("play_data_str", this.playData.toString());
          handler.requestCollectionRemainVideoList(this.playData.profile, item, bundle);
        }
        if (this.observer == null) {
          registerObserver();
        }
      }
      else
      {
        // Cache path: the callbacks are called at once with the vids now cached, which may be an
        // empty list.
        List videoIds = this.playData.getVideoIds(cid);
        StringBuilder log = new StringBuilder();
        log.append("requestQIMVideoList取播放缓存 szie=");
        log.append(videoIds.size());
        log.append(" cid=");
        log.append(cid);
        log.append(" ownerUid=");
        log.append(this.ownerUid);
        Log.d("app2", log.toString());
        if (this.callbacks.size() > 0)
        {
          Iterator iterator = this.callbacks.iterator();
          while (iterator.hasNext()) {
            ((QIMStoryPlayDataProvider$StoryProviderCallBack)iterator.next()).onVideoListLoaded(collectionKey, videoIds);
          }
        }
      }
    }
  }
  
  public void requestMoreStories()
  {
    if (this.playData != null) {
      if (this.playData.hasMoreCollections())
      {
        StringBuilder log = new StringBuilder();
        log.append("requestQIMStoryListMore网络拉取 ownerUid=");
        log.append(this.ownerUid);
        Log.d("app2", log.toString());
        ((QIMProfileHandler)this.app.getBusinessHandler(112)).requestStoryCollectionList(this.playData.profile, true, this.playData.toString());
        if (this.observer == null) {
          registerObserver();
        }
      }
      else
      {
        // Cache path: the keys and feed ids of every cached type-1 collection are delivered at
        // once, with isLoadMore true.
        List collectionKeys = new ArrayList();
        ArrayList feedIds = new ArrayList();
        this.playData.collectCacheKeys(collectionKeys, feedIds);
        StringBuilder log = new StringBuilder();
        log.append("requestQIMStoryListMore取播放缓存 size=");
        log.append(collectionKeys.size());
        log.append(" ownerUid=");
        log.append(this.ownerUid);
        Log.d("app2", log.toString());
        if (this.callbacks.size() > 0)
        {
          Iterator iterator = this.callbacks.iterator();
          while (iterator.hasNext()) {
            ((QIMStoryPlayDataProvider$StoryProviderCallBack)iterator.next()).onStoryListLoaded(collectionKeys, feedIds, true);
          }
        }
      }
    }
  }
  
  /** A page of collections answered for this play data (its toString is the request's extra): cached, and the callbacks get the keys. */
  public void onCollectionsLoaded(QIMProfileResult result, List collections)
  {
    // A reply tagged for another play data, or one arriving after release, is ignored.
    if ((this.playData == null) || (collections == null) || (!this.playData.toString().equals(result.data))) {
      return;
    }
    this.playData.addStoryItems(collections);
    List collectionKeys = new ArrayList();
    ArrayList feedIds = new ArrayList();
    // The callbacks receive keys for the whole cache, not only the new page.
    this.playData.collectCacheKeys(collectionKeys, feedIds);
    Iterator iterator = this.callbacks.iterator();
    while (iterator.hasNext()) {
      ((QIMStoryPlayDataProvider$StoryProviderCallBack)iterator.next()).onStoryListLoaded(collectionKeys, feedIds, true);
    }
  }

  /** More videos of one collection answered for this play data (the request's Bundle names both): cached, and the callbacks get its video ids. */
  public void onVideosLoaded(QIMProfileResult result, List videos)
  {
    // Video replies carry the Bundle built in requestVideoList rather than a plain string.
    if ((this.playData == null) || (videos == null) || (!(result.data instanceof Bundle))) {
      return;
    }
    Bundle bundle = (Bundle)result.data;
    if (!this.playData.toString().equals(bundle.getString("play_data_str"))) {
      return;
    }
    String collectionKey = bundle.getString("collection_key");
    int cid = VideoCollectionEntry.getCollectionId(collectionKey);
    // Only vids not yet cached are appended; then each callback receives every cached vid of that
    // collection.
    this.playData.appendVideos(cid, videos);
    Iterator iterator = this.callbacks.iterator();
    while (iterator.hasNext()) {
      ((QIMStoryPlayDataProvider$StoryProviderCallBack)iterator.next()).onVideoListLoaded(collectionKey, this.playData.getVideoIds(cid));
    }
  }

  /**
   * Ends the last video request if one was sent, then drops the profile's pending tasks; it needs
   * app, so release calls it before nulling app.
   */
  private void saveState()
  {
    if (this.playData != null)
    {
      QIMProfileHandler handler = (QIMProfileHandler)this.app.getBusinessHandler(112);
      if (this.currentKey != null)
      {
        Bundle bundle = new Bundle(2);
        bundle.putString("collection_key", this.currentKey);
        bundle.putString("play_data_str", this.playData.toString());
        int cid = VideoCollectionEntry.getCollectionId(this.currentKey);
        handler.finishCollectionVideoRequest(this.playData.profile, this.playData.findCollectionItem(cid), bundle);
      }
      handler.removePendingProfileTask(this.playData.profile, null);
    }
  }
  
  public void release()
  {
    // Callbacks are cleared first; app is nulled only after saveState and observer removal, which
    // both use it.
    clearCallbacks();
    saveState();
    QQAppInterface app = this.app;
    if ((app != null) && (this.observer != null)) {
      app.removeObserver(this.observer);
    }
    // With playData null, request methods and late replies return early; a second release skips
    // observer removal because app is null.
    this.playData = null;
    this.app = null;
  }
}
