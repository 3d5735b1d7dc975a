/*
 * Fans a search request out to a set of engines and relays their callbacks to one listener. The
 * constructor fixes the type numbers. start then asks SearchEngineFactory for engines covering
 * them, registers this model as each engine's listener and sorts the engines with
 * EngineComparator. search, clearResult and stop walk that list, so they do nothing until start
 * has run.
 */
package com.tencent.mobileqq.search.dovsearch.model;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;
import com.tencent.mobileqq.search.dovsearch.common.SearchRespond;
import com.tencent.mobileqq.search.dovsearch.model.engine.ISearchEngine;
import com.tencent.mobileqq.search.dovsearch.model.engine.ISearchEngine$SearchListener;
import com.tencent.mobileqq.search.dovsearch.model.engine.SearchEngineFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import unnamed.EngineComparator;

public class DovSearchModel
  implements ISearchModel
{
  /**
   * Receiver of forwarded engine callbacks; while it is null, callbacks are dropped.
   */
  private ISearchEngine$SearchListener listener;
  private QQAppInterface app;
  private Comparator comparator;
  private LinkedList<ISearchEngine> engines;
  private ArrayList<Integer> searchTypes;
  
  public DovSearchModel(QQAppInterface paramQQAppInterface, ArrayList<Integer> paramArrayList)
  {
    this.app = paramQQAppInterface;
    this.comparator = new EngineComparator(this);
    this.engines = new LinkedList();
    this.searchTypes = new ArrayList();
    // A null list means every type 0 to 8; a given list has its elements copied, so later changes
    // to it are not seen.
    if (paramArrayList != null)
    {
      this.searchTypes.addAll(paramArrayList);
      return;
    }
    for (int i = 0; i < 9; i++) {
      this.searchTypes.add(Integer.valueOf(i));
    }
  }
  
  public void start()
  {
    // Engines are appended to whatever the list already holds.
    this.engines.addAll(SearchEngineFactory.createEngines(this.app, this.searchTypes));
    Iterator localIterator = this.engines.iterator();
    while (localIterator.hasNext())
    {
      ISearchEngine localISearchEngine = (ISearchEngine)localIterator.next();
      // Engines report to this model, which forwards to listener through onSearchRespond and
      // onSearchCancel.
      localISearchEngine.setSearchListener(this);
    }
    // Sorting after creation makes search visit the engines in comparator order.
    Collections.sort(this.engines, this.comparator);
  }
  
  public void setSearchListener(ISearchEngine$SearchListener paramSearchListener)
  {
    this.listener = paramSearchListener;
  }
  
  /**
   * Relays an engine's cancel notice with the engine class and the types it gave.
   */
  public void onSearchCancel(Class paramClass, Set paramSet)
  {
    ISearchEngine$SearchListener localSearchListener = this.listener;
    if (localSearchListener != null) {
      localSearchListener.onSearchCancel(paramClass, paramSet);
    }
  }
  
  public void onSearchRespond(Class paramClass, SearchRespond paramSearchRespond)
  {
    ISearchEngine$SearchListener localSearchListener = this.listener;
    if (localSearchListener != null) {
      localSearchListener.onSearchRespond(paramClass, paramSearchRespond);
    }
  }
  
  public void search(SearchRequest paramSearchRequest)
  {
    if (paramSearchRequest == null) {
      return;
    }
    Iterator localIterator = this.engines.iterator();
    while (localIterator.hasNext())
    {
      ISearchEngine localISearchEngine = (ISearchEngine)localIterator.next();
      if (localISearchEngine != null)
      {
        // A null or empty type set means the request targets every type, so every engine is asked.
        Set<Integer> typesToSearch = paramSearchRequest.typesToSearch;
        boolean askEngine;
        if ((typesToSearch != null) && (!paramSearchRequest.typesToSearch.isEmpty())) {
          askEngine = false;
        } else {
          askEngine = true;
        }
        // Only dispatch to engines that support at least one requested type
        if (!askEngine)
        {
          // Example: for request types {4}, an engine supporting {3, 4, 5} is asked and one
          // supporting only {0} is skipped.
          Iterator typeIterator = paramSearchRequest.typesToSearch.iterator();
          while (typeIterator.hasNext())
          {
            if (localISearchEngine.supportsType(((Integer)typeIterator.next()).intValue()))
            {
              askEngine = true;
              break;
            }
          }
        }
        if (askEngine) {
          localISearchEngine.search(paramSearchRequest);
        }
      }
    }
  }
  
  /**
   * Each engine decides what clearing means; DovLocalSearchEngine runs an empty-keyword search.
   */
  public void clearResult()
  {
    Iterator localIterator = this.engines.iterator();
    while (localIterator.hasNext())
    {
      ISearchEngine localISearchEngine = (ISearchEngine)localIterator.next();
      if (localISearchEngine != null) {
        localISearchEngine.clearResult();
      }
    }
  }
  
  /**
   * Releases each engine but keeps it in the list.
   */
  public void stop()
  {
    Iterator localIterator = this.engines.iterator();
    while (localIterator.hasNext())
    {
      ISearchEngine localISearchEngine = (ISearchEngine)localIterator.next();
      if (localISearchEngine != null) {
        localISearchEngine.release();
      }
    }
  }
}
