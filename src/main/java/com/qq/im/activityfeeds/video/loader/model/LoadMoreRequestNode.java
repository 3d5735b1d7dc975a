/*
 * Describes one load-more request for a single feed and a starting page, and toProto turns it into
 * the protobuf LoadMoreReqNode sent to the server.
 */
package com.qq.im.activityfeeds.video.loader.model;

import android.text.TextUtils;

import com.tencent.biz.qqstory.network.pb.qqstory_struct$LoadMoreReqNode;
import com.tencent.mobileqq.pb.ByteStringMicro;

public class LoadMoreRequestNode {

    private String feedId;
    private int startPage;

    public LoadMoreRequestNode(String feedId, int startPage) {
        this.feedId = feedId;
        this.startPage = startPage;
    }

    public qqstory_struct$LoadMoreReqNode toProto() {
        qqstory_struct$LoadMoreReqNode node = new qqstory_struct$LoadMoreReqNode();
        // A null or empty feed id leaves feed_id unset in the proto instead of sending empty
        // bytes.
        if (!TextUtils.isEmpty(feedId)) {
            node.feed_id.set(ByteStringMicro.copyFromUtf8(feedId));
        }
        // The start page is always set, even when it is 0 or negative.
        node.start.set(startPage);
        return node;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LoadMoreRequestNode{");
        sb.append("mFeedId='").append(feedId).append('\'');
        sb.append(", mStartPage=").append(startPage);
        sb.append('}');
        return sb.toString();
    }
}
