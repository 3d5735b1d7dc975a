/*
 * Models a feed in which one friend added another, filled from a protobuf node into a from/to user
 * pair. It extends the video base but reports no videos, no id and a zero time. getUsers packages
 * the pair for display.
 */
package com.qq.im.activityfeeds.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$FeedFrdAddFrd;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedFriendAddFriend extends BaseVideoFeedsData
{
    public int feedType;
    public int feedTime;
    public QQUserUIItem fromUser;
    public QQUserUIItem toUser;
    /**
     * Never filled by fillFromNode, so getVideoList returns an empty list that is not null.
     */
    ArrayList videos;

    public FeedFriendAddFriend()
    {
        videos = new ArrayList(1);
    }

    @Override
    public void fillFromNode(qqstory_struct$ActivityFeedNode activityfeednode)
    {
        feedType = activityfeednode.feed_type.get();
        feedTime = activityfeednode.feed_time.get();
        qqstory_struct$FeedFrdAddFrd feedfrdaddfrd = activityfeednode.feed_frd_add_frd.get();
        // Each call builds fresh user items, so a list from an earlier getUsers call keeps the old
        // objects.
        fromUser = new QQUserUIItem();
        fromUser.convertFrom(feedfrdaddfrd.from_uid.get());
        toUser = new QQUserUIItem();
        toUser.convertFrom(feedfrdaddfrd.to_uid.get());
    }

    /**
     * Builds a new two-element list, fromUser then toUser, on each call. Both are null until
     * fillFromNode runs.
     */
    public List getUsers()
    {
        ArrayList arraylist = new ArrayList(2);
        arraylist.add(fromUser);
        arraylist.add(toUser);
        return arraylist;
    }

    @Override
    public String getFeedId()
    {
        // No id for this feed type.
        return null;
    }

    @Override
    public QQUserUIItem getToUser()
    {
        return toUser;
    }

    @Override
    public int getFeedTime()
    {
        // Returns 0 rather than the feedTime read from the node.
        return 0;
    }

    @Override
    public List getVideoList()
    {
        return videos;
    }
}
