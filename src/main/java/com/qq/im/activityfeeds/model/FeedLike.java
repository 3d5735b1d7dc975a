/*
 * Holds one like activity read from a protobuf ActivityFeedNode. fillFromNode copies the node's
 * type and time, then takes from the feed_like payload the feed id, the paging values, the
 * converted video list, the liker count and list, and the liked user. The overridden getters serve
 * these values, and they replace a missing video list or feed id with an empty one. Until
 * fillFromNode runs, getToUser returns null and getFeedTime returns 0.
 */
package com.qq.im.activityfeeds.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$FeedLike;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 点赞的信息流
 */
public class FeedLike extends BaseActivityFeed
{
    public int feedType;
    public int feedTime;
    public String feedId;
    /**
     * Raw paging values copied unchanged from the proto; this class never interprets them.
     */
    public int videoNext;
    public int videoIsEnd;
    public List videoList;

    public int fromUidNum; // 点赞的人数
    public List fromUsers; // 点赞的fromUid数组

    public QQUserUIItem toUser; // 点赞的toUid（被赞的UID）

    @Override
    public void fillFromNode(qqstory_struct$ActivityFeedNode node) {
        feedType = node.feed_type.get();
        feedTime = node.feed_time.get();

        qqstory_struct$FeedLike feedLike = node.feed_like.get();
        // feed_id arrives as bytes and is decoded as UTF-8 text.
        feedId = (feedLike.feed_id.get().toStringUtf8());
        videoNext = feedLike.video_next.get();
        videoIsEnd = feedLike.video_isend.get();
        videoList = StoryVideoItem.convertFromFeedList(feedLike.video_list.get());

        // The count comes straight from the server and is stored apart from fromUsers, never
        // derived from that list's size.
        fromUidNum = feedLike.from_uid_num.get();
        fromUsers = QQUserUIItem.gatherListFrom(feedLike.from_uid_list.get());

        // The liked user is always a new item filled from to_uid, so each fill replaces toUser
        // instead of changing the old object.
        QQUserUIItem mToUid = new QQUserUIItem();
        mToUid.convertFrom(feedLike.to_uid);
        toUser = mToUid;
    }

    @Override
    public List getVideoList() {
        // When no list was filled, each call builds a new empty list, so anything added to it is
        // not kept.
        return videoList != null ? videoList : new ArrayList(0);
    }

    @Override
    public String getFeedId() {
        return feedId != null ? feedId : "";
    }

    @Override
    public QQUserUIItem getToUser() {
        return toUser;
    }

    @Override
    public int getFeedTime() {
        return feedTime;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FeedLike{");
        sb.append("mType=").append(feedType);
        sb.append(", mFeedTime=").append(feedTime);
        sb.append(", mFeedId='").append(feedId).append('\'');
        sb.append(", mVideoNext=").append(videoNext);
        sb.append(", mVideoIsEnd=").append(videoIsEnd);
        sb.append(", mVideoList=").append(videoList);
        sb.append(", mFromUidNum=").append(fromUidNum);
        // The liker list is left out when null, while the other fields are appended as they are
        // and print "null" when unset.
        if (fromUsers != null) {
            sb.append(", mFromUidList=").append(Arrays.toString(fromUsers.toArray()));
        }
        sb.append(", mToUid=").append(toUser);
        sb.append('}');
        return sb.toString();
    }
}
