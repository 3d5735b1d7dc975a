/*
 * Base engine that funnels every search through a Handler on the main looper so that requests run
 * one at a time. search posts message 1 with the request, and handleMainThreadMessage queues it,
 * runs it at once, or runs the newest waiting one. A subclass does the work in handleSearchRequest
 * and reports through notifySearchResult, which clears the searching flag and posts an empty
 * message 1 to start the next request.
 */
package com.tencent.mobileqq.search.dovsearch.model.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.search.dovsearch.common.Constants;
import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;
import com.tencent.mobileqq.search.dovsearch.common.SearchRespond;
import com.tencent.qphone.base.util.QLog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import unnamed.BaseSearchEngineCallback;

public abstract class BaseSearchEngine
  implements ISearchEngine
{
  /**
   * Volatile so a value set on another thread is seen by the main-thread handler.
   */
  private volatile boolean searching;
  /**
   * Used as a stack: push and pop work at the head, so pop yields the newest request.
   */
  private LinkedList<SearchRequest> pendingRequests = new LinkedList();
  private ISearchEngine$SearchListener listener;
  private Handler handler = new Handler(Looper.getMainLooper(), new BaseSearchEngineCallback(this));
  /**
   * Filled by setSearchTypes and read by supportsType and getPriority.
   */
  private Set<Integer> searchTypes = new HashSet();
  
  /** Entry point used by the main thread handler callback. */
  public static boolean onMainThreadMessage(BaseSearchEngine paramBaseSearchEngine, Message paramMessage)
  {
    return paramBaseSearchEngine.handleMainThreadMessage(paramMessage);
  }
  
  private boolean handleMainThreadMessage(Message paramMessage)
  {
    if (QLog.isColorLevel()) {
      QLog.d("BaseSearchEngine", 2, "handleMainThreadMessage");
    }
    int i = paramMessage.what;
    if (i == 1)
    {
      SearchRequest request;
      // An empty message 1 from notifySearchResult or scheduleNext carries no request and only
      // drains the queue.
      if ((paramMessage.obj != null) && ((paramMessage.obj instanceof SearchRequest))) {
        request = (SearchRequest)paramMessage.obj;
      } else {
        request = null;
      }
      boolean bool;
      // Queue requests until ready; otherwise run only the latest pending request
      if (!isReady())
      {
        if (request != null)
        {
          // Clearing the flag makes a request that arrived before readiness wait its turn like any
          // other.
          request.noSchedule = false;
          this.pendingRequests.push(request);
        }
      }
      else if ((request != null) && (request.noSchedule))
      {
        // Runs even while another search is in progress, and discards everything queued.
        setSearching(true);
        handleSearchRequest(request);
        this.pendingRequests.clear();
      }
      else
      {
        if (request != null) {
          this.pendingRequests.push(request);
        }
        // Example: requests A then B arrive while a search runs, and both are pushed. The empty
        // message posted after that search pops B, runs it and drops A.
        if ((!this.pendingRequests.isEmpty()) && (!isSearching())) {
          bool = true;
        } else {
          bool = false;
        }
        if (bool)
        {
          request = this.pendingRequests.pop();
          if (request != null)
          {
            setSearching(true);
            handleSearchRequest(request);
          }
          this.pendingRequests.clear();
        }
      }
    }
    return false;
  }
  
  public void setSearchListener(ISearchEngine$SearchListener paramSearchListener)
  {
    this.listener = paramSearchListener;
  }
  
  public final void notifySearchResult(SearchRespond paramSearchRespond)
  {
    // The flag is cleared before the post below, so the handler sees the engine idle and can start
    // the next request.
    setSearching(false);
    ISearchEngine$SearchListener localSearchListener = this.listener;
    if (localSearchListener != null) {
      localSearchListener.onSearchRespond(getClass(), paramSearchRespond);
    }
    Message.obtain(this.handler, 1, null).sendToTarget();
  }
  
  /**
   * Clears the flag and reports a cancel but posts nothing, so waiting requests stay until another
   * message arrives.
   */
  protected final void notifySearchTypes(Set paramSet)
  {
    setSearching(false);
    ISearchEngine$SearchListener localSearchListener = this.listener;
    if (localSearchListener != null) {
      localSearchListener.onSearchCancel(getClass(), paramSet);
    }
  }
  
  public final void setSearchTypes(Set paramSet)
  {
    // Keeps only types that SearchEngineFactory lists for this subclass: given {0, 4, 9} and
    // allowed {3, 4, 5}, {4} remains. paramSet must not be null.
    this.searchTypes.clear();
    Set localSet = SearchEngineFactory.getTypesFor(getClass());
    Iterator localIterator = paramSet.iterator();
    while (localIterator.hasNext())
    {
      Integer localInteger = (Integer)localIterator.next();
      if (localSet.contains(localInteger)) {
        this.searchTypes.add(localInteger);
      }
    }
  }
  
  public void setSearching(boolean paramBoolean)
  {
    this.searching = paramBoolean;
  }
  
  public boolean supportsType(int paramInt)
  {
    return getSearchTypes().contains(Integer.valueOf(paramInt));
  }
  
  public final boolean search(SearchRequest paramSearchRequest)
  {
    if (this.listener == null) {}
    // Returns false regardless; the request is only handed to the main thread here.
    Message.obtain(this.handler, 1, paramSearchRequest).sendToTarget();
    return false;
  }
  
  public boolean isSearching()
  {
    return this.searching;
  }
  
  /** Highest priority among the supported search types. */
  public final int getPriority()
  {
    // Example: types {0, 4} give priorities 1 and 2, so the result is 2. An empty set gives 0.
    int j = 0;
    Set localSet = getSearchTypes();
    int i = j;
    if (localSet != null)
    {
      Iterator localIterator = localSet.iterator();
      for (;;)
      {
        i = j;
        if (!localIterator.hasNext()) {
          break;
        }
        int k = ((Integer)localIterator.next()).intValue();
        k = Constants.TYPE_PRIORITY.get(k);
        j = i;
        if (k > i) {
          j = k;
        }
        i = j;
      }
    }
    return i;
  }
  
  /** Whether requests can run now; until then they wait in the queue. */
  public boolean isReady()
  {
    return true;
  }
  
  /** The newest request still waiting, or null. */
  protected SearchRequest getRequest()
  {
    return this.pendingRequests.peek();
  }
  
  public final void scheduleNext()
  {
    // Posts an empty message 1 to run the newest waiting request, leaving the searching flag as it
    // is.
    Message.obtain(this.handler, 1, null).sendToTarget();
  }
  
  public final Set<Integer> getSearchTypes()
  {
    // Returns the live set, not a copy.
    return this.searchTypes;
  }
  
  /**
   * Drops queued messages, waiting requests and the listener, so results produced afterwards reach
   * no one.
   */
  public void release()
  {
    Handler localHandler = this.handler;
    if (localHandler != null)
    {
      localHandler.removeCallbacksAndMessages(null);
      this.pendingRequests.clear();
      this.listener = null;
    }
  }
  
  /**
   * Performs one request. Implementations call notifySearchResult, otherwise isSearching stays
   * true and later requests without noSchedule only queue.
   */
  protected abstract boolean handleSearchRequest(SearchRequest paramSearchRequest);
}
