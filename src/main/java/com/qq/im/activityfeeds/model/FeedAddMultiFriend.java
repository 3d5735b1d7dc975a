/*
 * Models an activity feed in which one user added several friends, built from a protobuf feed
 * node. fillFromNode reads the type, the time, the acting user and the list of target users. It
 * then wraps up to eight targets in CommonAddFriendData entries, which findFriendData searches by
 * QQ number. The feed has no id, reports time 0 through its getter and carries no videos.
 */
package com.qq.im.activityfeeds.model;

import com.qq.im.activityfeeds.CommonAddFriendData;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$FeedAddFrd_N;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedAddMultiFriend extends BaseActivityFeed
{
    public int feedType;
    public int feedTime;
    public QQUserUIItem fromUser;
    /**
     * Placeholder until fillFromNode replaces it with the list gathered from the node.
     */
    public List toUsers = new ArrayList(6);
    public List friendData = new ArrayList(6);

    public FeedAddMultiFriend()
    {
    }

    @Override
    public void fillFromNode(qqstory_struct$ActivityFeedNode activityfeednode)
    {
        feedType = activityfeednode.feed_type.get();
        feedTime = activityfeednode.feed_time.get();
        qqstory_struct$FeedAddFrd_N feedaddfrd_n = activityfeednode.feed_add_frd_n.get();
        QQUserUIItem qquseruiitem = new QQUserUIItem();
        qquseruiitem.convertFrom(feedaddfrd_n.from_uid.get());
        fromUser = qquseruiitem;
        toUsers = QQUserUIItem.gatherListFrom(feedaddfrd_n.to_uid_list.get());
        // Caps friendData at eight entries: with 12 target users only indexes 0 to 7 are wrapped,
        // so findFriendData finds none of the other four.
        int i = Math.min(toUsers.size(), 8);
        for (int j = 0; j < i; j++)
        {
            CommonAddFriendData commonaddfrienddata = new CommonAddFriendData((QQUserUIItem)toUsers.get(j));
            // friendData is never cleared, so calling fillFromNode twice on one instance appends a
            // second batch.
            friendData.add(commonaddfrienddata);
        }

    }

    public List getToUsers()
    {
        return toUsers;
    }

    @Override
    public String getFeedId()
    {
        return null;
    }

    @Override
    public QQUserUIItem getToUser()
    {
        // Returns the acting user, not a target; the targets come from getToUsers.
        return fromUser;
    }

    @Override
    public int getFeedTime()
    {
        // Returns 0 even though fillFromNode stores feedTime. Read the field for the real time.
        return 0;
    }

    /**
     * Scans friendData in order, comparing each entry's user.qq to s with equals. Returns the
     * first match, or null when nothing matches, when s is null, or when the wanted user lies past
     * the eight-entry cap.
     */
    public CommonAddFriendData findFriendData(String s)
    {
        Iterator iterator = friendData.iterator();
        CommonAddFriendData commonaddfrienddata;
        do
        {
            if (!iterator.hasNext())
            {
                commonaddfrienddata = null;
                break;
            }
            CommonAddFriendData commonaddfrienddata1 = (CommonAddFriendData)iterator.next();
            if (!commonaddfrienddata1.user.qq.equals(s))
            {
                continue;
            }
            commonaddfrienddata = commonaddfrienddata1;
            break;
        }
        while (true);
        return commonaddfrienddata;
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
