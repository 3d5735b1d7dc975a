/*
 * Keeps a troop's story rows in itemInfos, with day rows of type 1, video rows of type 2 and a
 * footer of type 3 kept last, and hands them out in pages. updateIndexRange records the visible
 * range. loadNextPage either dispatches the next slice after lastIndex as an event under
 * requestKey or, when lastIndex sits on the last data row, asks GetTroopStoryListHandler for more
 * rows using cookie. The receiver inserts the answer before the footer and calls loadNextPage
 * again. requesting, hasMore, endReached and cookie are the paging state shared between these
 * calls and the receiver.
 */
package com.tencent.biz.qqstory.troop.model;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.model.StoryConfigManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.network.handler.GetFeedFeatureHandler;
import com.tencent.biz.qqstory.network.handler.GetTroopStoryListHandler;
import com.tencent.biz.qqstory.network.handler.GetTroopStoryListHandler$GetTroopStoryListEvent;
import com.tencent.biz.qqstory.troop.memories.TroopStoryItemInfo;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 群故事列表的分页同步器
 */
public class TroopStoryIdSynchronizer implements IEventReceiver {

    public long troopUin;
    public String listKey;
    public String requestKey;
    public List itemInfos;
    public GetTroopStoryListHandler listHandler;

    public int cookie;
    public boolean requesting;
    public int fetchStage;
    public boolean hasMore;
    public boolean endReached;
    public boolean hasHeader;

    public int firstIndex;
    public int lastIndex;

    /**
     * The list of a troop: its rows end in a footer (itemType 3); pages go out as events under
     * requestKey, the handler's answers come back under listKey.
     */
    public TroopStoryIdSynchronizer(long troopUin, String requestKey) {
        this.troopUin = troopUin;
        this.requestKey = requestKey;
        this.listKey = requestKey + "_list";
        this.itemInfos = new ArrayList();
        TroopStoryItemInfo footer = new TroopStoryItemInfo();
        footer.itemType = 3;
        this.itemInfos.add(footer);
        // Integer.MIN_VALUE marks the cookie as not yet read; loadNextPage replaces it with the
        // stored config value, defaulting to 0, before the first network request.
        this.cookie = Integer.MIN_VALUE;
        // With only the footer present, size - 2 is -1, which equals this lastIndex, so the first
        // loadNextPage goes straight to a network request.
        this.lastIndex = -1;
        this.listHandler = new GetTroopStoryListHandler(listKey);
        // Registering here means answers under listKey are handled as soon as the first request is
        // sent.
        Dispatchers.get().registerSubscriber(new TroopStoryIdSynchronizer$GetTroopStoryListEventReceiver(this));
    }

    /**
     * 记录一下当前的Index，用于寻找dayItem和对页面进行定位
     */
    public void updateIndexRange(int lastPosition, int firstPosition) {
        //到达末尾时标记结束
        if (!endReached && !hasMore && lastPosition == itemInfos.size() - 2) {
            // Example: with 12 data rows plus the footer, size is 13, so the end is marked when
            // lastPosition is 11 and hasMore is false.
            endReached = true;
        }

        //头部检测
        if (!hasHeader) {
            // A first visible position of 0 to 3 always sets hasHeader; at exactly 4 it depends on
            // row 3 not being a video row; above 4 it stays false, and once true it is never
            // reset.
            if (firstPosition <= 3) {
                hasHeader = true;
            } else if (firstPosition == 4) {
                TroopStoryItemInfo info = (TroopStoryItemInfo) itemInfos.get(3);
                hasHeader = info.itemType != 2;
            }
        }

        firstIndex = firstPosition;
        lastIndex = lastPosition;
    }

    /**
     * 从指定位置向前查找所属那天的日期项，并算出该位置视频在当天的序号
     */
    public TroopStoryIdSynchronizer$DayItem findDayItem(int lastPosition) {
        TroopStoryIdSynchronizer$DayItem dayItem;
        int videoIndex = 0;
        // The walk goes down to index 0, so null is returned only when no day item precedes the
        // position.
        while (lastPosition >= 0) {
            TroopStoryItemInfo info = (TroopStoryItemInfo) itemInfos.get(lastPosition);
            if (info.itemType == 1) {
                dayItem = new TroopStoryIdSynchronizer$DayItem();
                dayItem.publishCount = info.publishCount;
                dayItem.feedId = info.feedId;
                // videoIndex counts the video rows passed, including the start row, so a day with
                // publishCount 5 and a start two video rows below it gives 5 - 2 = 3.
                dayItem.videoIndex = dayItem.publishCount - videoIndex;
                return dayItem;
            } else if (info.itemType == 2) {
                videoIndex++;
            }
            lastPosition--;
        }

        return null;
    }

    public void loadNextPage() {
        if (!endReached) {
            // Once endReached is set, every call returns here before building or requesting
            // anything.
            fetchStage = 1;
        } else {
            return;
        }

        // A page covers at most 11 rows after lastIndex, capped at the last data row; for example,
        // lastIndex 4 with size 30 gives pageEnd 15, and with size 12 it gives 10.
        int pageEnd = lastIndex + 1 + 10;
        if (pageEnd >= itemInfos.size() - 1) {
            pageEnd = itemInfos.size() - 2; //最后是footer
        }

        //lastPosition + 1 已经指向数据最后了
        if ((lastIndex == itemInfos.size() - 2)) {  //footer
            if (!requesting) {
                requesting = true;
                //cookie未初始化时从配置读取
                if (cookie == Integer.MIN_VALUE) {
                    StoryConfigManager configManager = (StoryConfigManager) SuperManager.getInstance().getManager(10);
                    // The config key joins a fixed prefix with troopUin, so each troop keeps its
                    // own cookie.
                    cookie = (Integer) configManager.getValue("TROOP_STORY_COOKIE" + String.valueOf(troopUin), Integer.valueOf(0));
                }

                // requesting stays true until the receiver sees the answer, so repeated calls in
                // the meantime send nothing.
                listHandler.requestList(troopUin, cookie);
            }
        } else {
            int begin = lastIndex + 1;
            // Calling this before building the page moves lastIndex to pageEnd, so the next call
            // continues after this page; it may also set endReached or hasHeader.
            updateIndexRange(pageEnd, begin);
            List list = new ArrayList();
            TroopStoryIdSynchronizer$DayItem currentDayItem = null;
            while (begin <= pageEnd) {
                TroopStoryItemInfo info = (TroopStoryItemInfo) itemInfos.get(begin);
                if (currentDayItem == null) {
                    //向前查找当前项所属的dayItem
                    currentDayItem = findDayItem(begin);
                    assert currentDayItem != null;
                }
                if (info.itemType == 2) {
                    info.dayVideoCount = currentDayItem.publishCount;
                    info.feedId = currentDayItem.feedId;
                    // Numbering counts down from publishCount - 1; a day with publishCount 3
                    // numbers its videos 2, 1 and 0, and a page starting mid-day continues from
                    // findDayItem's index.
                    info.dayVideoIndex = currentDayItem.videoIndex--;
                    //倒序插入到第一个
                    list.add(0, info);
                } else if (info.itemType == 1) {
                    //新的一天到来了
                    currentDayItem = new TroopStoryIdSynchronizer$DayItem();
                    currentDayItem.publishCount = info.publishCount;
                    currentDayItem.feedId = info.feedId;
                    currentDayItem.videoIndex = currentDayItem.publishCount - 1;
                }
                begin++;
            }

            // The page goes out under requestKey with a fresh ErrorMessage, carrying the current
            // fetchStage, endReached and hasHeader values.
            GetTroopStoryListHandler$GetTroopStoryListEvent event = new GetTroopStoryListHandler$GetTroopStoryListEvent(requestKey,
                    new ErrorMessage());
            event.itemList = list;
            event.fetchStage = fetchStage;
            event.endReached = endReached;
            event.hasHeader = hasHeader;
            Dispatchers.get().dispatch(event);
        }
    }

    @Override
    public boolean isValidate() {
        return true;
    }

    /**
     * 下发获取feature的请求
     */
    public void requestFeatures(List features) {
        // Only day rows contribute feed ids, and no request is sent when there are none.
        List fids = new ArrayList();
        for (Object itemInfo : features) {
            TroopStoryItemInfo dataItem = (TroopStoryItemInfo) itemInfo;
            if (dataItem.itemType == 1) {
                fids.add(dataItem.feedId);
            }
        }
        if (fids.size() > 0) {
            GetFeedFeatureHandler.requestFeatures(fids);
        }
    }
}
