/*
 * Collects one engine's results for one request as lists keyed by type number. The constructor
 * creates an empty list for each engine type the request asks for, so getTypes reports those types
 * even with no hits. Engines fill the lists with setResult or addItem before passing the respond
 * on.
 */
package com.tencent.mobileqq.search.dovsearch.common;

import android.os.SystemClock;

import com.tencent.mobileqq.search.dovsearch.model.engine.ISearchEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchRespond
{
  /**
   * Uptime in milliseconds at construction; only toString reads it.
   */
  private long time = SystemClock.uptimeMillis();
  private Map<Integer, List<SearchItem>> mResult = new HashMap();
  private SearchRequest mRequest;
  
  public SearchRespond(SearchRequest paramSearchRequest, ISearchEngine paramISearchEngine)
  {
    this.mRequest = paramSearchRequest;
    // Example: engine types {3, 4, 5} and request types {4} leave a single key, 4.
    Set localSet = paramISearchEngine.getSearchTypes();
    if (localSet != null)
    {
      Iterator localIterator = localSet.iterator();
      while (localIterator.hasNext())
      {
        int i = ((Integer)localIterator.next()).intValue();
        if (this.mRequest.shouldSearch(i)) {
          this.mResult.put(Integer.valueOf(i), new ArrayList());
        }
      }
    }
  }
  
  public List<SearchItem> getResult(int paramInt)
  {
    // For a type with no list, a fresh empty list is returned without being stored.
    List localList = (List)this.mResult.get(Integer.valueOf(paramInt));
    if (localList == null) {
      return new ArrayList();
    }
    return localList;
  }
  
  public void addItem(int paramInt, SearchItem paramSearchItem)
  {
    if (paramSearchItem != null)
    {
      // For an unknown type, the put below stores the new list from getResult, so the first
      // addItem creates the entry.
      List existing = getResult(paramInt);
      List list = existing;
      if (existing == null) {
        list = new ArrayList();
      }
      list.add(paramSearchItem);
      this.mResult.put(Integer.valueOf(paramInt), list);
    }
  }
  
  /**
   * Replaces any existing list for the type; null is ignored and the previous list stays.
   */
  public void setResult(int paramInt, List<SearchItem> paramList)
  {
    if (paramList != null) {
      this.mResult.put(Integer.valueOf(paramInt), paramList);
    }
  }
  
  public List<Integer> getTypes()
  {
    // Returns a copy of the keys in HashMap iteration order.
    return new ArrayList(this.mResult.keySet());
  }
  
  public SearchRequest getRequest()
  {
    return this.mRequest;
  }
  
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("SearchRespond{");
    localStringBuilder.append(", time=");
    localStringBuilder.append(this.time);
    localStringBuilder.append(", mResult=");
    localStringBuilder.append(this.mResult);
    localStringBuilder.append(", mRequest=");
    localStringBuilder.append(this.mRequest);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
