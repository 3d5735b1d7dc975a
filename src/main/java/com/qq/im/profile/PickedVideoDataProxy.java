/*
 * Keeps a user's theme collections of story videos in a local list and forwards add, delete and
 * modify requests to a CollectionManager. Each request id from the manager is stored with a
 * RequestParam. The four receivers that init registers with the dispatcher use these entries to
 * match result events and call one weakly held listener. After each result that reaches the
 * listener, a new list fetch is requested. updateCollection works only while the list is marked
 * loaded. init must run before any request, and release undoes it.
 */
package com.qq.im.profile;

import android.text.TextUtils;

import com.qq.im.profile.collection.CollectionManager;
import com.qq.im.profile.collection.data.Collection;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.DistiVideoCallback;
import unnamed.DistiVideoTask;

public class PickedVideoDataProxy
  implements DistiVideoCallback, IEventReceiver
{
  /**
   * Static, so lists saved by saveList are shared by every proxy until they are taken or cleared.
   */
  private static ConcurrentHashMap pendingLists = new ConcurrentHashMap();
  private static AtomicLong nextListId = new AtomicLong(0L);
  private PickedVideoDataProxy$AddCollectionReceiver addReceiver;
  private CollectionManager collectionManager;
  ArrayList collections = new ArrayList();
  /**
   * Ids for updateCollection's background tasks. The first is 1, and they are counted separately
   * from the manager's request ids.
   */
  private AtomicLong distiRequestCounter = new AtomicLong(0L);
  private PickedVideoDataProxy$GetCollectionReceiver getReceiver;
  /**
   * True only between a successful list fetch and the next add, delete or modify result, or
   * release.
   */
  boolean loaded;
  /**
   * Weak, so the proxy does not keep the listener alive; each receiver skips its callback once the
   * listener is gone.
   */
  WeakReference listenerRef;
  private PickedVideoDataProxy$DeleteCollectionReceiver deleteReceiver;
  private PickedVideoDataProxy$ModifyCollectionReceiver modifyReceiver;
  /**
   * Maps a request id from CollectionManager to its RequestParam; each entry is removed when its
   * result arrives.
   */
  private HashMap requestParams = new HashMap();
  String uin;
  
  // Stores a copy of the list under a new id so it can be taken back later.
  public static long saveList(List paramList)
  {
    // Example: two calls return 0 and then 1. A null or empty list still gets an id, mapped to an
    // empty list.
    long listId = nextListId.getAndIncrement();
    List localList = new ArrayList();
    if ((paramList != null) && (paramList.size() > 0)) {
      localList.addAll(paramList);
    }
    pendingLists.put(Long.valueOf(listId), localList);
    return listId;
  }
  
  /**
   * Removes as it returns, so each id can be taken once; a second call or an unknown id gives
   * null.
   */
  public static List takeList(long paramLong)
  {
    return (List)pendingLists.remove(Long.valueOf(paramLong));
  }
  
  public static void clearLists()
  {
    pendingLists.clear();
  }
  
  /**
   * Calls release first, so a repeated init drops the old receivers and the cached list. Returns
   * true only when a CollectionManager was found. With a null app only the listener is set and
   * nothing is registered.
   */
  public boolean init(QQAppInterface paramQQAppInterface, String paramString, PickedVideoDataProxy$PickedVideoDataProxyListener paramPickedVideoDataProxyListener)
  {
    boolean bool = false;
    release();
    this.listenerRef = new WeakReference(paramPickedVideoDataProxyListener);
    if (paramQQAppInterface != null)
    {
      this.uin = paramString;
      paramQQAppInterface.getManager(180);
      if (QLog.isColorLevel()) {
        QLog.d("PickedVideoDataProxy", 2, "init , get qqstorymanager");
      }
      QIMProfileManager profileManager = (QIMProfileManager)paramQQAppInterface.getManager(224);
      if (profileManager != null) {
        this.collectionManager = profileManager.getCollectionManager();
      }
      // Each receiver gets this proxy both as its state and as the receiver the dispatcher hands
      // back to onEvent.
      this.addReceiver = new PickedVideoDataProxy$AddCollectionReceiver(this, this);
      this.getReceiver = new PickedVideoDataProxy$GetCollectionReceiver(this, this);
      this.deleteReceiver = new PickedVideoDataProxy$DeleteCollectionReceiver(this, this);
      this.modifyReceiver = new PickedVideoDataProxy$ModifyCollectionReceiver(this, this);
      Dispatchers.get().registerSubscriber(this.addReceiver);
      Dispatchers.get().registerSubscriber(this.getReceiver);
      Dispatchers.get().registerSubscriber(this.deleteReceiver);
      Dispatchers.get().registerSubscriber(this.modifyReceiver);
      if (this.collectionManager != null) {
        bool = true;
      }
    }
    return bool;
  }
  
  /**
   * Returns the manager's request id and records it as type 2. With no manager it returns -1 and
   * records nothing.
   */
  public long deleteCollection(int paramInt, Object paramObject)
  {
    long requestId = -1L;
    long result = requestId;
    if (this.collectionManager != null)
    {
      requestId = this.collectionManager.deleteTheme(paramInt);
      this.requestParams.put(Long.valueOf(requestId), new PickedVideoDataProxy$RequestParam(2, paramInt, null, paramObject, requestId));
      result = requestId;
    }
    return result;
  }
  
  public long updateCollection(int paramInt, String paramString, ArrayList paramArrayList, Object paramObject)
  {
    ArrayList localArrayList = new ArrayList();
    // The loaded list is needed to know the theme's current videos; without it this returns -1 and
    // sends no request.
    if (!this.loaded) {
      return -1L;
    }
    Iterator localIterator = this.collections.iterator();
    while (localIterator.hasNext())
    {
      Collection localCollection = (Collection)localIterator.next();
      if ((localCollection.themeId == paramInt) && (localCollection.videoItems != null) && (localCollection.videoItems.size() > 0))
      {
        Iterator localIterator2 = localCollection.videoItems.iterator();
        while (localIterator2.hasNext())
        {
          StoryVideoItem localStoryVideoItem = (StoryVideoItem)localIterator2.next();
          localArrayList.add(localStoryVideoItem.mVid);
        }
      }
    }
    // A theme with no known videos, or an unknown theme id, skips the background step, so this
    // modify reports the manager's own id.
    if (localArrayList.size() == 0) {
      return modifyCollection(paramInt, paramString, null, paramArrayList, paramObject);
    }
    // The returned id comes from the local counter, not the manager. onDistiVideoResult later ties
    // it to the real request through transId.
    long l = this.distiRequestCounter.incrementAndGet();
    // The current video ids go to a background task that reports back to this proxy.
    ThreadManager.post(new DistiVideoTask(l, paramInt, paramString, localArrayList, paramArrayList, paramObject, this), 5, null, true);
    return l;
  }
  
  /**
   * Maps server codes 10005, 10006, 10008 and 10009 to fixed tips. Any other code, including the
   * fallback 1, yields an empty tip whatever message is passed.
   */
  String getErrorTip(int paramInt, String paramString)
  {
    if (10005 == paramInt) {
      return "\u8d85\u8fc7\u7cbe\u9009\u96c6\u89c6\u9891\u4e2a\u6570\u4e0a\u9650";
    }
    else if (10006 == paramInt) {
      return "\u8d85\u8fc7\u4e3b\u9898\u4e0a\u9650";
    }
    else if (10008 == paramInt) {
      return "\u4e3b\u9898\u540d\u5305\u542b\u654f\u611f\u5b57\uff0c\u8bf7\u4fee\u6539\u540e\u91cd\u8bd5";
    }
    else if (10009 == paramInt) {
      return "\u64cd\u4f5c\u592a\u9891\u7e41";
    }
    return "";
  }
  
  /**
   * Removes the entry, so each request id is reported at most once.
   */
  final PickedVideoDataProxy$RequestParam takeRequestParam(long paramLong)
  {
    return (PickedVideoDataProxy$RequestParam)this.requestParams.remove(Long.valueOf(paramLong));
  }
  
  /**
   * Each receiver is unregistered only if present, so calling this twice, or before init, does
   * nothing extra. Clearing loaded blocks updateCollection until a new fetch succeeds.
   */
  public void release()
  {
    this.listenerRef = null;
    this.collectionManager = null;
    if (this.addReceiver != null)
    {
      Dispatchers.get().unRegisterSubscriber(this.addReceiver);
      this.addReceiver = null;
    }
    if (this.getReceiver != null)
    {
      Dispatchers.get().unRegisterSubscriber(this.getReceiver);
      this.getReceiver = null;
    }
    if (this.deleteReceiver != null)
    {
      Dispatchers.get().unRegisterSubscriber(this.deleteReceiver);
      this.deleteReceiver = null;
    }
    if (this.modifyReceiver != null)
    {
      Dispatchers.get().unRegisterSubscriber(this.modifyReceiver);
      this.modifyReceiver = null;
    }
    this.loaded = false;
    this.collections.clear();
  }
  
  @Override
  public void onDistiVideoResult(long paramLong, int paramInt, String paramString, ArrayList paramArrayList1, ArrayList paramArrayList2, Object paramObject)
  {
    // Negative theme ids from the background task are dropped without any callback.
    if (paramInt >= 0)
    {
      if (QLog.isColorLevel()) {
        QLog.d("PickedVideoDataProxy", 2, "onDistiVideoResult begin, lRequestID:" + paramLong + " themeid:" + paramInt);
      }
      // The callback's two lists go to modifyCollection in reverse order.
      long l = modifyCollection(paramInt, paramString, paramArrayList2, paramArrayList1, paramObject);
      // Looks up, without removing, the entry modifyCollection just stored, so the modify receiver
      // can report the updateCollection id.
      PickedVideoDataProxy$RequestParam localRequestParam = (PickedVideoDataProxy$RequestParam)this.requestParams.get(Long.valueOf(l));
      if (localRequestParam != null) {
        localRequestParam.transId = paramLong;
      }
      if (QLog.isColorLevel()) {
        QLog.d("PickedVideoDataProxy", 2, "onDistiVideoResult end");
      }
    }
  }
  
  public final ArrayList getCollections(boolean paramBoolean)
  {
    // Passing true asks the manager to fetch and still returns the list as it is now.
    // GetCollectionReceiver replaces the contents when the result event arrives.
    if (paramBoolean)
    {
      if ((this.collectionManager != null) && (!TextUtils.isEmpty(this.uin))) {
        this.collectionManager.fetchThemeList(this.uin);
      }
      else if (QLog.isColorLevel()) {
        QLog.e("PickedVideoDataProxy", 2, "getCollections mUin:" + this.uin + ", mCollectionManager =" + this.collectionManager);
      }
    }
    return this.collections;
  }
  
  public boolean isLoaded()
  {
    return this.loaded;
  }
  
  /**
   * Scans every video of every cached collection for a matching mVid; an empty id or an empty
   * cache gives false.
   */
  public boolean isPickedVideo(String paramString)
  {
    if (QLog.isColorLevel()) {
      QLog.d("PickedVideoDataProxy", 2, "isPickedVideo start:" + paramString);
    }
    if (TextUtils.isEmpty(paramString)) {
      return false;
    }
    if (this.collections.size() == 0) {
      return false;
    }
    Iterator localIterator = this.collections.iterator();
    while (localIterator.hasNext())
    {
      Collection localCollection = (Collection)localIterator.next();
      if ((localCollection.videoItems != null) && (localCollection.videoItems.size() != 0))
      {
        Iterator localIterator2 = localCollection.videoItems.iterator();
        while (localIterator2.hasNext()) {
          if (paramString.equals(((StoryVideoItem)localIterator2.next()).mVid)) {
            return true;
          }
        }
      }
    }
    if (QLog.isColorLevel()) {
      QLog.d("PickedVideoDataProxy", 2, "isPickedVideo end:" + paramString);
    }
    return false;
  }
  
  /**
   * Records the request as type 4 with the theme id, name and extra object; returns -1 when there
   * is no manager.
   */
  public long modifyCollection(int paramInt, String paramString, ArrayList paramArrayList1, ArrayList paramArrayList2, Object paramObject)
  {
    long requestId = -1L;
    long result = requestId;
    if (this.collectionManager != null)
    {
      requestId = this.collectionManager.modifyTheme(paramInt, paramString, paramArrayList1, paramArrayList2);
      this.requestParams.put(Long.valueOf(requestId), new PickedVideoDataProxy$RequestParam(4, paramInt, paramString, paramObject, requestId));
      result = requestId;
    }
    return result;
  }
  
  @Override
  public boolean isValidate()
  {
    return true;
  }
  
  /**
   * Stores the request with theme id -1 and the name in the uin slot. AddCollectionReceiver passes
   * that slot back as the last argument of onAddResult.
   */
  public long addCollection(String paramString, ArrayList paramArrayList)
  {
    long requestId = -1L;
    long result = requestId;
    if (this.collectionManager != null)
    {
      requestId = this.collectionManager.addTheme(paramString, paramArrayList);
      this.requestParams.put(Long.valueOf(requestId), new PickedVideoDataProxy$RequestParam(1, -1, paramString, null, requestId));
      result = requestId;
    }
    return result;
  }
}
