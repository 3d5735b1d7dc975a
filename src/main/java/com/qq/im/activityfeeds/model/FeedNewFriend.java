/*
 * Holds one new-friend activity read from a protobuf ActivityFeedNode. fillFromNode copies the
 * node's type and time, then takes from the feed_new_friend payload the feed id, the paging
 * values, the converted video list, both users and from_type. The getters serve these values, and
 * they replace a missing video list or feed id with an empty one. getToUser reports to_uid, while
 * fromUser is only reachable through the public field.
 */
package com.qq.im.activityfeeds.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$FeedNewFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * 有新的好友了的信息流
 */
public class FeedNewFriend extends BaseActivityFeed {
    public int feedType;
    public int feedTime;
    public String feedId;
    public int videoNext;
    public int videoIsEnd;
    public List videoList;

    public QQUserUIItem fromUser;
    public QQUserUIItem toUser;
    /**
     * Raw from_type value from the proto, copied without mapping.
     */
    public int fromType;

    /**
     * Private list that only fillFromNode writes to, appending the converted to_uid user.
     */
    private List friends = new ArrayList(1);

    @Override
    public void fillFromNode(qqstory_struct$ActivityFeedNode node) {
        feedType = node.feed_type.get();
        feedTime = node.feed_time.get();

        qqstory_struct$FeedNewFriend newFriend = node.feed_new_friend.get();
        feedId = newFriend.feed_id.get().toStringUtf8();
        videoNext = newFriend.video_next.get();
        videoIsEnd = newFriend.video_isend.get();
        // The video list is converted to StoryVideoItem objects at fill time, so later reads use
        // the converted list.
        videoList = StoryVideoItem.convertFromFeedList(newFriend.video_list.get());

        QQUserUIItem mFromUid = new QQUserUIItem();
        mFromUid.convertFrom(newFriend.from_uid);
        toUser = new QQUserUIItem();
        toUser.convertFrom(newFriend.to_uid);
        // Each call to fillFromNode appends one more entry, so filling the same object twice
        // leaves two users here.
        friends.add(toUser);

        fromUser = mFromUid;
        fromType = newFriend.from_type.get();
    }

    @Override
    public List getVideoList() {
        // When no list was filled, each call builds a new empty list.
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
        final StringBuilder sb = new StringBuilder("FeedNewFriend{");
        sb.append("mType=").append(feedType);
        sb.append(", mFeedTime=").append(feedTime);
        sb.append(", mFeedId='").append(feedId).append('\'');
        sb.append(", mVideoNext=").append(videoNext);
        sb.append(", mVideoIsEnd=").append(videoIsEnd);
        sb.append(", mVideoList=").append(videoList);
        sb.append(", mFromType=").append(fromType);
        // Under this label the output prints fromUser; toUser does not appear in this string.
        sb.append(", mFriendUid=").append(fromUser);
        sb.append('}');
        return sb.toString();
    }
}
