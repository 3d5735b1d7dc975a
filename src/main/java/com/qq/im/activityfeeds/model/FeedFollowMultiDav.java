/*
 * Models an activity feed in which one user followed several accounts, filled from a protobuf feed
 * node. fillFromNode stores the type, the time, the acting user and the gathered target list. The
 * getters report no id, no time and no videos.
 */
package com.qq.im.activityfeeds.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$FeedFollowDav_N;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedFollowMultiDav extends BaseActivityFeed
{

    public int feedType;
    public int feedTime;
    public QQUserUIItem fromUser;
    /**
     * Empty until fillFromNode swaps in the gathered list; getToUsers hands out that same list
     * object.
     */
    private List toUsers = new ArrayList(4);

    public FeedFollowMultiDav()
    {
    }

    @Override
    public void fillFromNode(qqstory_struct$ActivityFeedNode activityfeednode)
    {
        feedType = activityfeednode.feed_type.get();
        feedTime = activityfeednode.feed_time.get();
        qqstory_struct$FeedFollowDav_N feedfollowdav_n = activityfeednode.feed_follow_dav_n.get();
        QQUserUIItem qquseruiitem = new QQUserUIItem();
        qquseruiitem.convertFrom(feedfollowdav_n.from_uid.get());
        fromUser = qquseruiitem;
        toUsers = QQUserUIItem.gatherListFrom(feedfollowdav_n.to_uid_list.get());
    }

    public List getToUsers()
    {
        return toUsers;
    }

    @Override
    public String getFeedId()
    {
        // No feed id for this type, so callers get null.
        return null;
    }

    @Override
    public QQUserUIItem getToUser()
    {
        // Returns null even though fromUser is set by fillFromNode. Callers wanting the actor must
        // read the field.
        return null;
    }

    @Override
    public int getFeedTime()
    {
        // Always 0; the time read in fillFromNode lives only in feedTime.
        return 0;
    }

    /**
     * This feed carries no videos: an empty list.
     */
    @Override
    public List getVideoList()
    {
        return new ArrayList(0);
    }
}
