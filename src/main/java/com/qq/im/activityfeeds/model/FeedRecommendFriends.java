/*
 * Stands for a recommend-friends activity that carries no data. fillFromNode reads nothing from
 * the node, and each getter returns a fixed value.
 */
package com.qq.im.activityfeeds.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐几个朋友信息流
 */
public class FeedRecommendFriends extends BaseActivityFeed {

    /**
     * A single static empty list is shared by every instance, and every instance returns it from
     * getVideoList.
     */
    private static final List emptyList = new ArrayList(0);

    @Override
    public void fillFromNode(qqstory_struct$ActivityFeedNode node) {
    }

    @Override
    public List getVideoList() {
        return emptyList;
    }

    @Override
    public String getFeedId() {
        // Returns null rather than an empty string, so callers of getFeedId must handle null for
        // this type.
        return null;
    }

    @Override
    public QQUserUIItem getToUser() {
        return null;
    }

    @Override
    public int getFeedTime() {
        return 0;
    }
}
