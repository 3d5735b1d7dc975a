/*
 * Sits between the search model and the list view. It forwards search and cancel calls to the
 * model, receives engine answers as the model's listener, and turns them into the rows the view
 * shows. Answers are merged per type code into resultsByType, which outlives single answers, so
 * the lists from several engines add up; each answer rebuilds the whole row list from that map.
 * The view state goes to 0 when a search starts, and to 1 on a cancel or on an answer that matches
 * the latest request. attach must precede start, and start must precede search.
 */
package com.tencent.mobileqq.search.dovsearch.presenter;

import android.text.TextUtils;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.SearchHistoryManager;
import com.tencent.mobileqq.data.SearchHistory;
import com.tencent.mobileqq.search.dovsearch.common.SearchItem;
import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;
import com.tencent.mobileqq.search.dovsearch.common.SearchRespond;
import com.tencent.mobileqq.search.dovsearch.model.DovSearchModel;
import com.tencent.mobileqq.search.dovsearch.model.ISearchModel;
import com.tencent.mobileqq.search.dovsearch.model.engine.DovLocalSearchEngine$DovContactSearchItem;
import com.tencent.mobileqq.search.dovsearch.model.engine.DovNetSearchEngine$DovNetSearchItem;
import com.tencent.mobileqq.search.dovsearch.ui.view.holder.SearchFriendEmptyHolder$EmptyItem;
import com.tencent.mobileqq.search.dovsearch.ui.view.holder.SearchFriendItemHolder$FriendItem;
import com.tencent.mobileqq.search.dovsearch.ui.view.holder.SearchGroupIndicatorHolder$GroupIndicatorItem;
import com.tencent.mobileqq.search.dovsearch.ui.view.holder.SearchHistoryItemHolder$HistoryItem;
import com.tencent.mobileqq.search.dovsearch.ui.view.holder.SearchPaddingHolder$PaddingItem;
import com.tencent.mobileqq.search.dovsearch.view.ISearchView;
import com.tencent.mobileqq.search.dovsearch.view.IView;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ResultComparator;

/**
 * description:协调各个engine的输出
 */
public class DOVSearchPresenter implements ISearchPresenter {

    private QQAppInterface app;
    private SearchHistoryManager searchHistoryManager;
    private ISearchView view;
    private Comparator itemComparator = new ResultComparator(this);
    private  ArrayList engines;
    /**
     * Result lists keyed by boxed type code; updateResults fills them and only onSearchCancel
     * empties them, so types missing from an answer keep their last rows.
     */
    private Map resultsByType;
    private AtomicBoolean searchActive = new AtomicBoolean(false);
    /**
     * The latest request passed to search; onSearchRespond compares its keyword and createTime to
     * decide whether an answer finishes the current search.
     */
    private SearchRequest request;
    private ISearchModel model;


    @Override
    public void attach(QQAppInterface app, IView view) {
        setView(app, (ISearchView) view);
    }


    public DOVSearchPresenter(ArrayList engines) {
        this.engines = engines;
        resultsByType = new HashMap();
    }

    /**
     * Builds, wires and starts the model once; later calls do nothing. It captures app at that
     * moment, so setView or attach must run first.
     */
    public void initModel() {
        if (model == null) {
            model = new DovSearchModel(app, engines);
            model.setSearchListener(this);
            model.start();
        }
    }

    public void setView(QQAppInterface app, ISearchView view) {
        this.app = app;
        this.view = view;
    }

    /**
     * Needs app already set, since it looks up the history manager here; history appears only
     * after that lookup, because showSearchHistory skips when the manager is null.
     */
    @Override
    public void start() {
        initModel();
        searchHistoryManager = (SearchHistoryManager) app.getManager(54);
        showSearchHistory();
    }

    @Override
    public void stop() {
        if (model != null) {
            model.stop();
        }
    }

    /**
     * Before the model exists the call is dropped and request stays unchanged. The model gets the
     * request before it is recorded, so any answer delivered during model.search is compared with
     * the previous request.
     */
    @Override
    public void search(SearchRequest request) {
        if (model != null) {
            model.search(request);
            this.request = request;
            if (view != null)
                view.setState(null, 0);
        }
    }

    /**
     * Asks the model to clear its results and sets the view to state 1; like search, it does
     * nothing before the model exists.
     */
    @Override
    public void cancelSearch() {
        if (model != null) {
            model.clearResult();
            if (view != null)
                view.setState(null, 1);
        }
    }

    /**
     * Always merges the answer into the rows, even a stale one, but signals completion (state 1
     * for that engine class) only when keyword and createTime both equal those of the latest
     * request.
     */
    @Override
    public void onSearchRespond(Class engineClass, SearchRespond respond) {
        QLog.d("DOVSearchPresenter", 2, "onSearchRespond, respond=" + respond);
        if (respond != null) {
            updateResults(respond);
            // A missing request or keyword counts as "" with time 0, so an answer without a
            // request matches only while the latest request is absent or has a null keyword.
            boolean hasKeyword = request != null && request.keyword != null;
            String keywords = hasKeyword ? request.keyword : "";
            long timeStamp = hasKeyword ? request.createTime : 0;
            String refKeyword = "";
            long refTimestamp = 0;
            if (respond.getRequest() != null) {
                refKeyword = respond.getRequest().keyword;
                refTimestamp = respond.getRequest().createTime;
            }
            if (keywords.equals(refKeyword) && timeStamp == refTimestamp) {
                if (QLog.isColorLevel())
                    QLog.d("DOVSearchPresenter", 2, "SEARCHING_DONE");

                this.view.setState(engineClass, 1);
            }
        }
    }

    /**
     * Ignores which engine and which types cancelled: every stored list is dropped and the history
     * replaces the rows.
     */
    @Override
    public void onSearchCancel(Class engineClass, Set types) {
        if (QLog.isColorLevel())
            QLog.d("DOVSearchPresenter", 2, "onSearchCancel");
        resultsByType.clear();
        showSearchHistory();
    }

    /**
     * Rebuilds the whole row list from resultsByType after merging this answer. An answer with an
     * empty or missing keyword shows the history instead and leaves the stored lists untouched.
     */
    private void updateResults(SearchRespond respond) {
        SearchRequest req = respond.getRequest();

        String keywords = (req != null) ? req.keyword : "";
        if (TextUtils.isEmpty(keywords)) {
            showSearchHistory();

        } else {
            List resultTypes = respond.getTypes();
            if (resultTypes != null) {
                for (Iterator iterator = resultTypes.iterator(); iterator.hasNext(); ) {
                    Integer type = (Integer) iterator.next();
                    List results = respond.getResult(type.intValue());
                    if (!resultsByType.containsKey(type))
                        resultsByType.put(type, new ArrayList());
                    List list = (List) resultsByType.get(type);
                    // Replaces the stored list with the new one, so an empty answer clears earlier
                    // rows of that type; when both are empty there is nothing to change.
                    if ((!results.isEmpty()) || (!list.isEmpty())) {
                        list.clear();
                        list.addAll(results);
                    }
                }
            }
            List items = new ArrayList();
            List contactItems = new ArrayList();
            List netItems = new ArrayList();

            // Walks every stored type, not only those in this answer, and splits items by class;
            // items of other SearchItem kinds are not shown.
            Collection list = resultsByType.values();
            Iterator iterator = list.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                List l = (List) iterator.next();
                if (l != null) {
                    Iterator itemIterator = l.iterator();
                    do {
                        if (!itemIterator.hasNext())
                            break;
                        SearchItem i = (SearchItem) itemIterator.next();
                        if (i != null)
                            if ((i instanceof DovLocalSearchEngine$DovContactSearchItem))
                                contactItems.add((DovLocalSearchEngine$DovContactSearchItem) i);
                            else if ((i instanceof DovNetSearchEngine$DovNetSearchItem))
                                netItems.add((DovNetSearchEngine$DovNetSearchItem) i);
                    } while (true);
                }
            } while (true);

            Collections.sort(contactItems, itemComparator);
            Collections.sort(netItems, itemComparator);

            // Drops each contact equal to one already kept, keeping the first after sorting; net
            // items are not deduplicated.
            LinkedList ll = new LinkedList();
            Iterator itemIterator = contactItems.iterator();
            do {
                if (!itemIterator.hasNext())
                    break;
                DovLocalSearchEngine$DovContactSearchItem item = (DovLocalSearchEngine$DovContactSearchItem) itemIterator.next();
                if (item != null)
                    if (!ll.contains(item)) {
                        ll.add(item);
                        if (QLog.isColorLevel()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("add item=");
                            sb.append(item);
                            QLog.d("DOVSearchPresenter", 2, sb.toString());
                        }
                    } else if (QLog.isColorLevel()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("discard item=");
                        sb.append(item);
                        QLog.d("DOVSearchPresenter", 2, sb.toString());
                    }

            } while (true);

            contactItems.clear();
            contactItems.addAll(ll);
            // Example: stored lists holding net item n1 and contacts c1 and c2, with c2 equal to
            // c1, give 10 rows. These are a 20dp pad, the net heading, a 7dp pad, n1, a 12dp pad
            // and a 20dp pad, then a 20dp pad, the friends heading, a 7dp pad and c1. No items at
            // all gives one empty row.
            if (netItems.isEmpty() && contactItems.isEmpty()) {
                Object item = new SearchFriendEmptyHolder$EmptyItem();
                items.add(item);

            } else {
                // Net results are placed before friends.
                if (!netItems.isEmpty()) {
                    Object item = new SearchPaddingHolder$PaddingItem(ScreenUtil.dpToPx(20F), -1);
                    items.add(item);
                    item = new SearchGroupIndicatorHolder$GroupIndicatorItem("网络查找");
                    items.add(item);
                    item = new SearchPaddingHolder$PaddingItem(ScreenUtil.dpToPx(7F), -1);
                    items.add(item);
                    itemIterator = netItems.iterator();
                    do {
                        if (!itemIterator.hasNext())
                            break;
                        DovNetSearchEngine$DovNetSearchItem item2 = (DovNetSearchEngine$DovNetSearchItem) itemIterator.next();
                        item = new SearchFriendItemHolder$FriendItem(item2);
                        items.add(item);
                    } while (true);
                    item = new SearchPaddingHolder$PaddingItem(ScreenUtil.dpToPx(12F), -1);
                    items.add(item);

                    item = new SearchPaddingHolder$PaddingItem(ScreenUtil.dpToPx(20F));
                    items.add(item);
                }
                if (!contactItems.isEmpty()) {
                    Object item = new SearchPaddingHolder$PaddingItem(ScreenUtil.dpToPx(20F), -1);
                    items.add(item);
                    item = new SearchGroupIndicatorHolder$GroupIndicatorItem("我的好友");
                    items.add(item);
                    item = new SearchPaddingHolder$PaddingItem(ScreenUtil.dpToPx(7F), -1);
                    items.add(item);
                    itemIterator = contactItems.iterator();
                    do {
                        if (!itemIterator.hasNext())
                            break;
                        DovLocalSearchEngine$DovContactSearchItem item3 = (DovLocalSearchEngine$DovContactSearchItem) itemIterator.next();
                        item = new SearchFriendItemHolder$FriendItem(item3);
                        items.add(item);
                    } while (true);
                }
            }
            // view is used without a null check, so a view must be attached by the time an answer
            // with a keyword arrives.
            view.setItems(items);
        }
    }

    /**
     * Leaves the current rows in place when start has not yet looked up the manager or the history
     * is empty. Otherwise it shows a heading with padding, followed by one row per history entry
     * in list order.
     */
    private void showSearchHistory() {
        if (searchHistoryManager != null) {
            ArrayList historxList = searchHistoryManager.getHistoryList();
            if (historxList != null && !historxList.isEmpty()) {
                List items = new ArrayList();
                Object item = new SearchPaddingHolder$PaddingItem(ScreenUtil.dpToPx(20F), -1);
                items.add(item);
                item = new SearchGroupIndicatorHolder$GroupIndicatorItem("搜索历史");
                items.add(item);
                item = new SearchPaddingHolder$PaddingItem(ScreenUtil.dpToPx(7F), -1);
                items.add(item);
                Iterator iterator = historxList.iterator();
                do {


                    SearchHistoryItemHolder$HistoryItem historyItem;
                    if (!iterator.hasNext())
                        break;
                    SearchHistory history = (SearchHistory) iterator.next();
                    historyItem = new SearchHistoryItemHolder$HistoryItem(history);
                    items.add(historyItem);
                } while (true);
                view.setItems(items);

            }
        }
    }


}
