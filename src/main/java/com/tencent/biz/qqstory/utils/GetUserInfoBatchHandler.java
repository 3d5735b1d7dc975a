/*
 * Collects user info requests in two parallel lists and sends them as one request. The first add
 * of a batch posts flush to the UI handler, and later adds made before it runs only append. flush
 * takes the lists under the lock, clears them along with the posted flag, then asks
 * GetUserInfoHandler for all the ids and hands the single answer event to every callback.
 */
package com.tencent.biz.qqstory.utils;

import com.tencent.biz.qqstory.model.item.QQUserUIItem$UserID;
import com.tencent.biz.qqstory.network.handler.GetUserInfoHandler;
import com.tencent.biz.qqstory.network.handler.GetUserInfoHandler$OnGetUserInfoCallback;
import com.tencent.biz.qqstory.network.handler.GetUserInfoHandler$UpdateUserInfoEvent;
import com.tencent.mobileqq.app.ThreadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the user info asked for during one turn of the UI thread (many faces of one list) into
 * one request; each asker's callback gets the answer.
 */
public class GetUserInfoBatchHandler
{
  private static GetUserInfoBatchHandler sInstance;
  private final ArrayList<QQUserUIItem$UserID> ids = new ArrayList<QQUserUIItem$UserID>();
  private final ArrayList<GetUserInfoHandler$OnGetUserInfoCallback> callbacks = new ArrayList<GetUserInfoHandler$OnGetUserInfoCallback>();
  /**
   * True from the post until flush starts, so at most one flush is ever pending.
   */
  private boolean flushPosted;

  public static synchronized GetUserInfoBatchHandler getInstance()
  {
    if (sInstance == null) {
      sInstance = new GetUserInfoBatchHandler();
    }
    return sInstance;
  }

  public void requestUserInfoByUid(String uid, GetUserInfoHandler$OnGetUserInfoCallback callback)
  {
    // The uid fills the id's second slot, and the QQ number fills its first.
    add(new QQUserUIItem$UserID("", uid), callback);
  }

  public void requestUserInfoByQQ(String qq, GetUserInfoHandler$OnGetUserInfoCallback callback)
  {
    add(new QQUserUIItem$UserID(qq, ""), callback);
  }

  private synchronized void add(QQUserUIItem$UserID id, GetUserInfoHandler$OnGetUserInfoCallback callback)
  {
    this.ids.add(id);
    this.callbacks.add(callback);
    if (!this.flushPosted)
    {
      this.flushPosted = true;
      ThreadManager.getUIHandler().post(new Runnable()
      {
        public void run()
        {
          flush();
        }
      });
    }
  }

  private void flush()
  {
    final List<QQUserUIItem$UserID> batchIds;
    final List<GetUserInfoHandler$OnGetUserInfoCallback> batchCallbacks;
    synchronized (this)
    {
      batchIds = new ArrayList<QQUserUIItem$UserID>(this.ids);
      batchCallbacks = new ArrayList<GetUserInfoHandler$OnGetUserInfoCallback>(this.callbacks);
      // Clearing under the same lock means any add after this point starts a new batch and posts a
      // new flush.
      this.ids.clear();
      this.callbacks.clear();
      this.flushPosted = false;
    }
    new GetUserInfoHandler(new GetUserInfoHandler$OnGetUserInfoCallback()
    {
      public void onGetUserInfo(GetUserInfoHandler$UpdateUserInfoEvent event)
      {
        // Three asks before flush give one request for three ids, duplicates kept, and the same
        // event goes to all three callbacks.
        for (GetUserInfoHandler$OnGetUserInfoCallback callback : batchCallbacks) {
          callback.onGetUserInfo(event);
        }
      }
    }).requestUserInfo(1, batchIds);
  }
}
