/*
 * Models a question-and-answer video feed filled from a protobuf node. fillFromNode copies the
 * type, time, id, result text, two video flags, the converted video list and both users. getFeedId
 * and getVideoList return empty values until then, and toString dumps every field for logging.
 * Unlike the other feed models here, getFeedTime returns the stored time.
 */
package com.qq.im.activityfeeds.model;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$FeedQA;

import java.util.ArrayList;
import java.util.List;

public class FeedQA extends BaseVideoFeedsData
{
    public QQUserUIItem fromUser;
    public String qaResult;
    public QQUserUIItem toUser;
    public int videoIsSend;
    public int videoNext;
    private List users;
    public List videos;
    public int feedTime;
    public String feedId;
    public int feedType;

    public FeedQA()
    {
        // users gets one entry per fillFromNode call and is never cleared or read in this class.
        users = new ArrayList(1);
    }

    /**
     * Never returns null. Before fillFromNode it returns a new empty list.
     */
    @Override
    public List getVideoList()
    {
        List list;
        if (videos != null)
        {
            list = videos;
        } else
        {
            list = new ArrayList(0);
        }
        return list;
    }

    /**
     * Returns an empty string, never null, before fillFromNode.
     */
    @Override
    public String getFeedId()
    {
        String s;
        if (feedId != null)
        {
            s = feedId;
        } else
        {
            s = "";
        }
        return s;
    }

    @Override
    public QQUserUIItem getToUser()
    {
        // The feed's user is toUser, the same user that fillFromNode adds to users.
        return toUser;
    }

    @Override
    public int getFeedTime()
    {
        // The time read from the node, or 0 before fillFromNode has run.
        return feedTime;
    }

    @Override
    public void fillFromNode(qqstory_struct$ActivityFeedNode activityfeednode)
    {
        feedType = activityfeednode.feed_type.get();
        feedTime = activityfeednode.feed_time.get();
        qqstory_struct$FeedQA feedqa = activityfeednode.feed_qa.get();
        // The id and the result arrive as byte strings and are decoded as UTF-8.
        feedId = feedqa.feed_id.get().toStringUtf8();
        // video_isend and video_next are copied as raw ints; nothing in this class interprets
        // them.
        videoIsSend = feedqa.video_isend.get();
        videoNext = feedqa.video_next.get();
        qaResult = feedqa.qa_result.get().toStringUtf8();
        // Replaces any earlier video list, so getVideoList reflects only the latest node.
        videos = StoryVideoItem.convertFromFeedList(feedqa.video_list.get());
        QQUserUIItem qquseruiitem = new QQUserUIItem();
        qquseruiitem.convertFrom(feedqa.to_uid);
        toUser = qquseruiitem;
        users.add(toUser);
        QQUserUIItem qquseruiitem1 = new QQUserUIItem();
        qquseruiitem1.convertFrom(feedqa.from_uid);
        fromUser = qquseruiitem1;
    }

    @Override
    public String toString()
    {
        // Builds a one-line debug string in which fields still unset print as null and the id is
        // wrapped in single quotes, e.g. mFeedId='abc'.
        StringBuffer stringbuffer = new StringBuffer("FeedQA{");
        stringbuffer.append("mType=").append(feedType);
        stringbuffer.append(", mFeedTime=").append(feedTime);
        stringbuffer.append(", mFeedId='").append(feedId).append('\'');
        stringbuffer.append(", mVideoNext=").append(videoNext);
        stringbuffer.append(", mVideoIsSend=").append(videoIsSend);
        stringbuffer.append(", mVideoList=").append(videos);
        stringbuffer.append(", mToUid=").append(toUser);
        stringbuffer.append(", mFromUid=").append(fromUser);
        stringbuffer.append(", mQaResult=").append(qaResult);
        stringbuffer.append('}');
        return stringbuffer.toString();
    }
}
