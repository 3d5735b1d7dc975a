/*
 * Holds one vote activity read from a protobuf ActivityFeedNode. fillFromNode copies the node's
 * type and time, then takes from the feed_vote payload the feed id, the paging values, the
 * converted video list, the voting and voted-on users and the vote result text. The getters serve
 * these values, and they replace a missing video list or feed id with an empty one. getToUser
 * reports to_uid, while fromUser and voteResult are only reachable through the public fields.
 */
package com.qq.im.activityfeeds.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$FeedVote;

import java.util.ArrayList;
import java.util.List;

public class FeedVote extends BaseActivityFeed {

    public int feedType;
    public int feedTime;
    public String feedId;
    public int videoNext;
    public int videoIsEnd;
    public List videoList;

    public QQUserUIItem toUser;
    public QQUserUIItem fromUser;
    /**
     * The vote result as UTF-8 text, decoded from the bytes in vote_result with no further
     * parsing.
     */
    public String voteResult;

    /**
     * Private list that only fillFromNode writes to, appending the voted-on user.
     */
    private List toUsers = new ArrayList(1);

    @Override
    public void fillFromNode(qqstory_struct$ActivityFeedNode node) {

        feedType = node.feed_type.get();
        feedTime = node.feed_time.get();

        qqstory_struct$FeedVote feedVote = node.feed_vote.get();
        feedId = feedVote.feed_id.get().toStringUtf8();
        videoNext = feedVote.video_next.get();
        videoIsEnd = feedVote.video_isend.get();
        videoList = StoryVideoItem.convertFromFeedList(feedVote.video_list.get());

        // The voting user is filled completely before it is assigned to fromUser.
        QQUserUIItem fromUid = new QQUserUIItem();
        fromUid.convertFrom(feedVote.from_uid);
        this.fromUser = fromUid;

        this.toUser = new QQUserUIItem();
        this.toUser.convertFrom(feedVote.to_uid);
        // Each fill appends one more user here, so filling the same object twice leaves two
        // entries.
        this.toUsers.add(this.toUser);

        // Read last. A fill that throws earlier leaves this field unset.
        this.voteResult = feedVote.vote_result.get().toStringUtf8();
    }

    @Override
    public List getVideoList() {
        // When no list was filled, each call builds a new empty list.
        return videoList != null ? videoList : new ArrayList(0);
    }

    @Override
    public String getFeedId() {
        // Returns an empty string instead of null, so callers can compare or concatenate the id
        // without a null check.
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
        final StringBuilder sb = new StringBuilder("FeedVote{");
        sb.append("mType=").append(feedType);
        sb.append(", mFeedTime=").append(feedTime);
        sb.append(", mFeedId='").append(feedId).append('\'');
        sb.append(", mVideoNext=").append(videoNext);
        sb.append(", mVideoIsEnd=").append(videoIsEnd);
        sb.append(", mVideoList=").append(videoList);
        sb.append(", mToUid=").append(toUser);
        sb.append(", mFromUid=").append(fromUser);
        sb.append(", mVoteResult=").append(voteResult);
        sb.append('}');
        return sb.toString();
    }



}
