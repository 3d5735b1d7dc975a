/*
 * Looks up dovids one at a time, answering from a cache when it can. queryDovId reports a cached
 * result at once; otherwise it sends a one-id request through DovIdServlet, or parks the id if a
 * request is already running. The cache and both id slots are private, and the
 * DovIdObserverAdapter built in the constructor reaches them through the static accessors.
 */
package com.tencent.mobileqq.relation;

import android.text.TextUtils;

import com.tencent.mobileqq.app.QQAppInterface;

import java.util.HashMap;

import unnamed.DovIdObserverAdapter;

public class DovIdQueryProcessor
{
  private QQAppInterface appInterface;
  /**
   * Id of the request currently sent; an empty value means no request is running.
   */
  private String currentDovId;
  private DovIdObserver dovIdObserver;
  /**
   * Maps a queried id to its Boolean result; queryDovId casts the stored values to Boolean.
   */
  private HashMap dovIdCache = new HashMap(24);
  private DovIdQueryProcessor$DovIdQueryListener queryListener;
  /**
   * Holds only one waiting id: each new query made during a running request overwrites it.
   */
  private String pendingDovId;
  
  // Accessors used by the observer adapter
  public static DovIdQueryProcessor$DovIdQueryListener getQueryListener(DovIdQueryProcessor paramProcessor)
  {
    return paramProcessor.queryListener;
  }
  
  public static String getPendingDovId(DovIdQueryProcessor paramProcessor)
  {
    return paramProcessor.pendingDovId;
  }
  
  /**
   * Each setter returns the value it stored, so a caller can assign and use the value in one
   * expression.
   */
  public static String setCurrentDovId(DovIdQueryProcessor paramProcessor, String paramString)
  {
    paramProcessor.currentDovId = paramString;
    return paramString;
  }
  
  public static HashMap getDovIdCache(DovIdQueryProcessor paramProcessor)
  {
    return paramProcessor.dovIdCache;
  }
  
  public static String getCurrentDovId(DovIdQueryProcessor paramProcessor)
  {
    return paramProcessor.currentDovId;
  }
  
  public static String setPendingDovId(DovIdQueryProcessor paramProcessor, String paramString)
  {
    paramProcessor.pendingDovId = paramString;
    return paramString;
  }
  
  public DovIdQueryProcessor(DovIdQueryProcessor$DovIdQueryListener paramDovIdQueryListener, QQAppInterface paramQQAppInterface)
  {
    // The adapter is given this processor, so server replies can reach the cache, both id slots
    // and the listener.
    this.dovIdObserver = new DovIdObserverAdapter(this);
    this.queryListener = paramDovIdQueryListener;
    this.appInterface = paramQQAppInterface;
  }
  
  /**
   * Empty ids are ignored. A cached id is reported immediately with code 0.
   */
  public void queryDovId(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      if (this.dovIdCache.containsKey(paramString)) {
        this.queryListener.onQueryResult(((Boolean)this.dovIdCache.get(paramString)).booleanValue(), 0, paramString);
        return;
      }
    }
    else {
      return;
    }
    // With no request running, the id becomes current and is sent alone. Otherwise it replaces
    // pendingDovId: for example, A sent, then B and C queried leaves C pending and B dropped.
    if (TextUtils.isEmpty(this.currentDovId))
    {
      this.currentDovId = paramString;
      DovIdServlet.requestDovIds(this.appInterface, new String[] { paramString }, this.dovIdObserver);
      return;
    }
    this.pendingDovId = paramString;
  }
}
