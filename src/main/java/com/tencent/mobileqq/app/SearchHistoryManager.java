/*
 * Keeps the contacts opened from search results in the account's entity store and reads them back
 * sorted newest first by time. addHistory stores an entry stamped with the current clock, then
 * rereads the sorted list and removes everything past the first MAX_COUNT, so the table is trimmed
 * after each add. Both methods lock the manager, so a read never sees a list that is only half
 * trimmed.
 */
package com.tencent.mobileqq.app;

import android.text.TextUtils;

import com.tencent.mobileqq.data.SearchHistory;
import com.tencent.mobileqq.persistence.EntityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mqq.manager.Manager;

/** The search history of the account (manager 54): the contacts opened from search results, newest first. */
public class SearchHistoryManager
  implements Manager
{
  /** How many entries are kept. */
  public static final int MAX_COUNT = 20;
  private final EntityManager em;
  
  public SearchHistoryManager(QQAppInterface app)
  {
    this.em = app.getEntityManagerFactory().createEntityManager();
  }
  
  public synchronized ArrayList<SearchHistory> getHistoryList()
  {
    ArrayList<SearchHistory> list = new ArrayList<SearchHistory>();
    List all = this.em.findAll(SearchHistory.class);
    if (all != null) {
      for (Object o : all) {
        list.add((SearchHistory)o);
      }
    }
    Collections.sort(list, new Comparator<SearchHistory>()
    {
      public int compare(SearchHistory a, SearchHistory b)
      {
        // Descending: b is compared before a, so an entry at 2000 ms sorts ahead of one at 1000
        // ms.
        return Long.compare(b.time, a.time);
      }
    });
    return list;
  }
  
  /** Puts the contact at the top of the history; the oldest entries past MAX_COUNT go. */
  public synchronized void addHistory(String uin, String displayName)
  {
    // A null or empty uin stores nothing and trims nothing.
    if (TextUtils.isEmpty(uin)) {
      return;
    }
    SearchHistory history = new SearchHistory();
    history.uin = uin;
    history.displayName = displayName;
    history.time = System.currentTimeMillis();
    this.em.persistOrReplace(history);
    ArrayList<SearchHistory> list = getHistoryList();
    for (int i = MAX_COUNT; i < list.size(); i++) {
      this.em.remove(list.get(i));
    }
  }
  
  public void onDestroy() {}
}
