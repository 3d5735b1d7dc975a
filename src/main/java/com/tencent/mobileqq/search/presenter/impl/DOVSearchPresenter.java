/*
 * Runs contact search for one view. search sends a SearchRequest to a DovSearchModel, whose
 * engines answer through onSearchRespond. Each answer is merged, ranked and handed to the view as
 * result type 1 for the local engine or 2 for the network engine. The call order is attach,
 * onCreate, then search; onDestroy stops the model and drops the view.
 */
package com.tencent.mobileqq.search.presenter.impl;

import android.text.TextUtils;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.dovsearch.common.SearchItem;
import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;
import com.tencent.mobileqq.search.dovsearch.common.SearchRespond;
import com.tencent.mobileqq.search.dovsearch.model.DovSearchModel;
import com.tencent.mobileqq.search.dovsearch.model.engine.DovLocalSearchEngine;
import com.tencent.mobileqq.search.dovsearch.model.engine.DovLocalSearchEngine$DovContactSearchItem;
import com.tencent.mobileqq.search.dovsearch.model.engine.DovNetSearchEngine;
import com.tencent.mobileqq.search.dovsearch.model.engine.DovNetSearchEngine$DovNetSearchItem;
import com.tencent.mobileqq.search.dovsearch.model.engine.ISearchEngine$SearchListener;
import com.tencent.mobileqq.search.model.impl.DOVSearchItem;
import com.tencent.mobileqq.search.presenter.IDOVSearchPresenter;
import com.tencent.mobileqq.search.view.IDOVSearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * SearchContactsFragment2's presenter over the contact search model: the local engine's matches
 * fill the local list, the network engine's best match the network row; only the answers to the
 * latest keyword count.
 */
public class DOVSearchPresenter
  implements IDOVSearchPresenter, ISearchEngine$SearchListener
{
  private QQAppInterface app;
  private IDOVSearchView view;
  private DovSearchModel model;
  /**
   * The request for the latest keyword. Answers are kept only when they carry this same object, so
   * stale answers drop out.
   */
  private SearchRequest request;
  
  public void attach(QQAppInterface app, IDOVSearchView view)
  {
    this.app = app;
    this.view = view;
  }
  
  /**
   * Uses the app stored by attach, so attach must come first; this presenter is registered as
   * listener before the model starts.
   */
  public void onCreate()
  {
    this.model = new DovSearchModel(this.app, null);
    this.model.setSearchListener(this);
    this.model.start();
  }
  
  public void onResume() {}
  
  public void onPause() {}
  
  /**
   * Nulling the view makes onSearchRespond ignore answers that are still arriving.
   */
  public void onDestroy()
  {
    if (this.model != null) {
      this.model.stop();
    }
    this.view = null;
  }
  
  /** An empty keyword folds the results away; any other searches it (isFirst: the results open without animation). */
  public void search(String keyword, boolean isFirst)
  {
    // Clearing the request makes answers to earlier keywords fail the match in onSearchRespond.
    if (TextUtils.isEmpty(keyword))
    {
      this.request = null;
      this.view.setLocalSearchState(4);
      this.view.setNetworkSearchState(1);
      this.view.hideTopContainer(true);
      return;
    }
    // A new request object is made on each call, even for an unchanged keyword, so only this
    // call's answers pass; both states go to 2 before the search starts.
    this.request = new SearchRequest(keyword);
    this.view.showTopContainer(!isFirst);
    this.view.setLocalSearchState(2);
    this.view.setNetworkSearchState(2);
    this.model.search(this.request);
  }
  
  public void onSearchRespond(Class engineClass, SearchRespond respond)
  {
    // Compares by reference, not by keyword text, so an answer to a replaced or cleared request is
    // ignored.
    if ((this.view == null) || (respond == null) || (respond.getRequest() != this.request)) {
      return;
    }
    ArrayList<SearchItem> found = new ArrayList<SearchItem>();
    for (Integer type : respond.getTypes()) {
      found.addAll(respond.getResult(type.intValue()));
    }
    // Sorts by highest match degree first; Collections.sort is stable, so ties keep the order of
    // the result types.
    Collections.sort(found, new Comparator<SearchItem>()
    {
      public int compare(SearchItem a, SearchItem b)
      {
        return Long.compare(b.getMatchDegree(), a.getMatchDegree());
      }
    });
    // One row per contact, at its best match.
    LinkedHashMap<String, DOVSearchItem> items = new LinkedHashMap<String, DOVSearchItem>();
    // For example, A(uin 1, degree 5), B(uin 2, 9) and C(uin 1, 7) sort to B, C, A and yield rows
    // 2 to B and 1 to C, dropping A.
    for (SearchItem item : found) {
      if (!items.containsKey(item.getUin())) {
        items.put(item.getUin(), toItem(item, this.request.keyword));
      }
    }
    List<DOVSearchItem> list = new ArrayList<DOVSearchItem>(items.values());
    // An empty list only sets that engine's state to 4; results go to the view with state 3
    // afterwards. Other engine classes change nothing.
    if (DovLocalSearchEngine.class.equals(engineClass))
    {
      if (list.isEmpty())
      {
        this.view.setLocalSearchState(4);
        return;
      }
      this.view.setSearchResult(1, list);
      this.view.setLocalSearchState(3);
    }
    else if (DovNetSearchEngine.class.equals(engineClass))
    {
      if (list.isEmpty())
      {
        this.view.setNetworkSearchState(4);
        return;
      }
      this.view.setSearchResult(2, list);
      this.view.setNetworkSearchState(3);
    }
  }
  
  public void onSearchCancel(Class engineClass, Set types) {}
  
  /**
   * The uin fills both uin and data. Local contacts prefer remark over nick and dovId over mobile.
   * Network accounts take nick and prefer dovId over the uin. Other item kinds leave nickName and
   * dovNumber null.
   */
  private static DOVSearchItem toItem(SearchItem found, String keyword)
  {
    DOVSearchItem item = new DOVSearchItem();
    item.uin = found.getUin();
    item.data = found.getUin();
    item.keyword = keyword;
    if ((found instanceof DovLocalSearchEngine$DovContactSearchItem))
    {
      DovLocalSearchEngine$DovContactSearchItem contact = (DovLocalSearchEngine$DovContactSearchItem)found;
      item.nickName = TextUtils.isEmpty(contact.remark) ? contact.nick : contact.remark;
      item.dovNumber = TextUtils.isEmpty(contact.dovId) ? contact.mobile : contact.dovId;
    }
    else if ((found instanceof DovNetSearchEngine$DovNetSearchItem))
    {
      DovNetSearchEngine$DovNetSearchItem account = (DovNetSearchEngine$DovNetSearchItem)found;
      item.nickName = account.nick;
      item.dovNumber = TextUtils.isEmpty(account.dovId) ? account.getUin() : account.dovId;
    }
    return item;
  }
}
