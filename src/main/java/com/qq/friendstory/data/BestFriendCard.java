/*
 * Holds one friend card: the user shown on it, its videos, a thumbnail URL and some counters,
 * filled from either of two protobuf card messages. bindCardItem copies fields from a CardItem
 * into the card. compareByRank orders cards for sorting. equals treats two cards as equal when
 * their userItem objects are equal. A bind that carries a video replaces the videos list rather
 * than adding to it.
 */
package com.qq.friendstory.data;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$CardItem;
import com.tencent.biz.qqstory.network.pb.dov130_struct$UserInfo;
import com.tencent.biz.qqstory.network.pb.dov130_struct$VideoInfo;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0xbff.cmd0xbff$CardItem;
import tencent.im.oidb.cmd0xbff.cmd0xbff$UserInfo;
import tencent.im.oidb.cmd0xbff.cmd0xbff$VideoInfo;

public class BestFriendCard implements Comparable {
    public QQUserUIItem userItem;
    private List videos;

    public String sortKey;

    public String thumbnailUrl;
    public boolean selected;
    public int totalVideo;
    public int cardType;
    public boolean hidden;

    /**
     * sortKey and thumbnailUrl start as empty strings rather than null, because compareByRank
     * calls sortKey.compareTo directly.
     */
    public BestFriendCard() {
        this.sortKey = "";
        this.thumbnailUrl = "";
    }

    public BestFriendCard(QQUserUIItem userUIItem) {
        this.sortKey = "";
        this.thumbnailUrl = "";
        this.userItem = userUIItem;
    }

    /**
     * Replaces userItem only when user_info is present. When video_info is present it replaces
     * videos with a one-item list and copies that video's thumbnail URL. totalVideo and cardType
     * are overwritten from the message on every call, and the method always returns true.
     */
    @SuppressWarnings({"unchecked"})
    public boolean bindCardItem(dov130_homepage$CardItem cardItem) {
        if (cardItem.user_info.has()) {
            dov130_struct$UserInfo userInfo = cardItem.user_info.get();
            this.userItem = new QQUserUIItem();
            this.userItem.convertFrom(userInfo);
        }
        if (cardItem.video_info.has()) {
            List videoList = new ArrayList(1);
            StoryVideoItem storyVideoItem = new StoryVideoItem();
            storyVideoItem.convertFrom("BestFriendCard", cardItem.video_info.get());
            videoList.add(storyVideoItem);
            this.setVideos(videoList);
            thumbnailUrl = storyVideoItem.mVideoThumbnailUrl;
        }
        totalVideo = cardItem.total_video.get();
        cardType = cardItem.card_type.get();
        return true;
    }

    /**
     * Takes the same steps for the other card message, but this version leaves thumbnailUrl,
     * totalVideo and cardType as they were.
     */
    @SuppressWarnings({"unchecked"})
    public boolean bindCardItem(cmd0xbff$CardItem cardItem) {
        if (cardItem.user_info.has()) {
            cmd0xbff$UserInfo userInfo = cardItem.user_info.get();
            this.userItem = new QQUserUIItem();
            this.userItem.convertFrom(userInfo);
        }
        if (cardItem.video_info.has()) {
            StoryVideoItem storyVideoItem = new StoryVideoItem();
            storyVideoItem.convertFrom("BestFriendCard", cardItem.video_info.get());
            List videoList = new ArrayList(1);
            videoList.add(storyVideoItem);
            this.setVideos(videoList);
        }
        return true;
    }

    @Override
    public int compareTo(Object obj) {
        return compareByRank((BestFriendCard) obj);
    }

    /**
     * Both cards need a non-null userItem. Two pending users order by add time, earlier first: add
     * times 100 and 250 give -150. Otherwise, when both cards have a totalVideo of 0, sortKey
     * order decides. Every other pair compares as 0, so a stable sort keeps those cards in their
     * current order.
     */
    public int compareByRank(BestFriendCard that) {
        int cmpResult;
        if (this.userItem.isPending() && that.userItem.isPending()) {
            cmpResult = (int) (this.userItem.mAddTime - that.userItem.mAddTime);
        } else if (this.totalVideo == 0 && that.totalVideo == 0) {
            cmpResult = this.sortKey.compareTo(that.sortKey);
        } else {
            cmpResult = 0;
        }
        return cmpResult;
    }

    @Override
    public boolean equals(Object o) {
        // Requires userItem to be non-null on this card; equality rests wholly on userItem.equals.
        return this == o || (o != null && getClass() == o.getClass() && this.userItem.equals(((BestFriendCard) o).userItem));
    }

    public List getVideos() {
        return this.videos;
    }

    public void setVideos(List videos) {
        this.videos = videos;
    }

    /**
     * Prints the user's uid and the video count, or null for either when unset, with no separator
     * between them, as in user=123videos=2.
     */
    @Override
    public String toString() {
        String str = "user=";
        String nullText = "null";
        Object uid = this.userItem == null ? nullText : this.userItem.uid;
        str = new StringBuilder().append(str).append(uid).toString();
        str += "videos=";
        Object videoCount = this.videos == null ? nullText : Integer.valueOf(this.videos.size());
        return new StringBuilder().append(str).append(videoCount).toString();
    }
}
