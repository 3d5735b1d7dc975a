/*
 * Supplies the troop-assistant hooks of the paged feed loader, which the base class calls to read
 * cached data, store fetched items and build the two pull segments of a network page load. Local
 * reads and saves both go through the FeedManager obtained from SuperManager, so items stored by
 * saveFeedItems are the ones getLocalFeedData can later resolve from the feed id list. The id-list
 * segment gets the base loader's id cache, while the info segment is created without arguments.
 */
package com.tencent.biz.qqstory.troop.model;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.storyHome.model.FeedListPageLoaderBase;
import com.tencent.biz.qqstory.storyHome.model.FeedListPageLoaderBase$FeedIdListCache;
import com.tencent.biz.qqstory.storyHome.model.FeedListPageLoaderBase$OnFeedItemPageLoadListener;
import com.tencent.biz.qqstory.storyHome.model.FeedManager;
import com.tencent.biz.qqstory.storyHome.model.HomeFeedAllInfoPullSegment;
import com.tencent.biz.qqstory.storyHome.model.HomeFeedData;
import com.tribe.async.async.JobSegment;

import java.util.List;

import unnamed.FeedIdListPullSegment;

/**
 * 群助手feed列表的分页加载器
 */
public class TroopAssistantFeedListPageLoader extends FeedListPageLoaderBase {

    public TroopAssistantFeedListPageLoader(FeedListPageLoaderBase$OnFeedItemPageLoadListener onFeedItemPageLoadListener) {
        super(onFeedItemPageLoadListener);
    }

    @Override
    protected HomeFeedData getLocalFeedData() {
        // Local data is built from whatever feed id list FeedManager currently holds; isLocalData
        // marks it as cached, and isEmpty is taken from the resolved items rather than from the id
        // list.
        FeedManager feedManager = (FeedManager) SuperManager.getInstance().getManager(11);
        List feedContainerList = feedManager.getFeedIdList();
        HomeFeedData data = new HomeFeedData(new ErrorMessage());
        data.feedItems = feedManager.getFeedItems(feedContainerList);
        data.isLocalData = true;
        data.isEmpty = data.feedItems.isEmpty();
        return data;
    }

    @Override
    protected void saveFeedItems(List feeds, boolean isPagerLoad) {
        FeedManager feedManager = (FeedManager) SuperManager.getInstance().getManager(11);
        feedManager.saveFeedItems(feeds, isPagerLoad);
    }

    @Override
    protected JobSegment createFeedIdListSegment(FeedListPageLoaderBase$FeedIdListCache feedIdListCache) {
        return new FeedIdListPullSegment(feedIdListCache);
    }

    @Override
    protected JobSegment createFeedInfoSegment() {
        return new HomeFeedAllInfoPullSegment();
    }

    @Override
    protected HomeFeedData createFeedData(ErrorMessage errorMessage) {
        return new HomeFeedData(errorMessage);
    }
}
