/*
 * Turns protobuf activity feed nodes into model objects. createFeed reads feed_type and maps each
 * value from 1 to 7 to one BaseActivityFeed subclass. The new object is then filled from the same
 * node, and createFeed returns null for any other type. createFeeds runs createFeed over a list of
 * nodes, keeps the non-null results in input order and logs the nodes it drops.
 */
package com.qq.im.activityfeeds.util;

import com.qq.im.activityfeeds.model.BaseActivityFeed;
import com.qq.im.activityfeeds.model.FeedAddFriend;
import com.qq.im.activityfeeds.model.FeedComment;
import com.qq.im.activityfeeds.model.FeedFollowDav;
import com.qq.im.activityfeeds.model.FeedGrade;
import com.qq.im.activityfeeds.model.FeedLike;
import com.qq.im.activityfeeds.model.FeedNewFriend;
import com.qq.im.activityfeeds.model.FeedVote;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个工厂类, 负责生成各种各样的ActivityFeed类子类
 * 
 */

public class ActivityFeedsFactory
{

    /**
     * 从proto对象生成真正的ActivityFeed
     * 
     * @return 如果类型不存在, 则返回null.
     */
    public static BaseActivityFeed createFeed(qqstory_struct$ActivityFeedNode feed) {
        // Stays null when no case below matches, which is how an unknown type is reported to the
        // caller.
        BaseActivityFeed activityFeed = null;
        // For example, type 4 creates a FeedVote, which then reads the node's feed_vote payload.
        int type = feed.feed_type.get();
        switch (type) {
        case 1:
            activityFeed = new FeedAddFriend();
            activityFeed.fillFromNode(feed);
            break;
        case 2:
            activityFeed = new FeedLike();
            activityFeed.fillFromNode(feed);
            break;
        case 3:
            activityFeed = new FeedComment();
            activityFeed.fillFromNode(feed);
            break;
        case 4:
            activityFeed = new FeedVote();
            activityFeed.fillFromNode(feed);
            break;
        case 5:
            activityFeed = new FeedGrade();
            activityFeed.fillFromNode(feed);
            break;
        case 6:
            activityFeed = new FeedFollowDav();
            activityFeed.fillFromNode(feed);
            break;
        case 7:
            activityFeed = new FeedNewFriend();
            activityFeed.fillFromNode(feed);
            break;

        }

        // Returns null for type values outside 1 to 7, such as 0 or 8; callers must check for it.
        return activityFeed;
    }

    /**
     * 将proto结构转换为一个List&lt;ActivityFeed&gt;
     * 
     * @return 如果为0,返回空List；不会为null
     */
    public static List createFeeds(List messageOriginalData) {
        // The capacity of 10 is only a starting size, and the list grows for longer input.
        List<BaseActivityFeed> resultFeeds = new ArrayList<BaseActivityFeed>(10);

        // The raw list is cast without a check, so an element that is not an ActivityFeedNode
        // throws ClassCastException when the loop reaches it, and a null list throws
        // NullPointerException.
        for (qqstory_struct$ActivityFeedNode feed : (List<qqstory_struct$ActivityFeedNode>) messageOriginalData) {
            BaseActivityFeed activityFeed = createFeed(feed);
            // Nodes of unknown type are dropped. For example, types 2, 9 and 7 give two feeds, a
            // FeedLike and then a FeedNewFriend.
            if (activityFeed == null) {
                // The dropped node is logged only when color-level logging is enabled; otherwise
                // it is skipped without a trace.
                if (QLog.isColorLevel()) {
                    QLog.e("ActivityFeedsFactory", 2, "builds: invoked. Message: feed: " + feed);
                }
            }
            else {
                resultFeeds.add(activityFeed);
            }
        }

        return resultFeeds;
    }



}
