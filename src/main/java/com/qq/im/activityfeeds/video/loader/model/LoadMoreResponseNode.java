/*
 * Decodes the server's load-more response nodes. fillFrom copies one proto node's feed id, end
 * flag, next page and converted videos into public fields. fromList converts a whole list, keeping
 * its order.
 */
package com.qq.im.activityfeeds.video.loader.model;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$LoadMoreRspNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 表示一个加载更多的reps节点
 * 
 */
public class LoadMoreResponseNode
{


    public String feedId;
    public List videoList;
    public boolean isEnd;
    public int nextPage;

    public void fillFrom(qqstory_struct$LoadMoreRspNode node) {
        feedId = node.feed_id.get().toStringUtf8();
        // The proto stores the end marker as an int. Only the value 1 gives true; 0, 2 or any
        // other value gives false.
        isEnd = node.is_end.get() == 1;
        // The page to request next for this feed, copied as sent.
        nextPage = node.next.get();
        videoList = StoryVideoItem.convertFromFeedList(node.video_list.get());
    }

    /**
     * Returns a new list with one node per input element, in the same order. An empty input gives
     * an empty list.
     */
    public static List fromList(List data) {
        List nodeList = new ArrayList();
        // Each element is cast to LoadMoreRspNode without a check, so other element types throw
        // ClassCastException.
        for (qqstory_struct$LoadMoreRspNode node : (List<qqstory_struct$LoadMoreRspNode>)data) {
            LoadMoreResponseNode node1 = new LoadMoreResponseNode();
            node1.fillFrom(node);
            nodeList.add(node1);
        }
        return nodeList;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LoadMoreResponseNode{");
        sb.append("mFeedId='").append(feedId).append('\'');
        sb.append(", mIsEnd=").append(isEnd);
        sb.append(", mNextPageNum=").append(nextPage);
        sb.append(", mVideoInfos=").append(videoList);
        sb.append('}');
        return sb.toString();
    }
}
