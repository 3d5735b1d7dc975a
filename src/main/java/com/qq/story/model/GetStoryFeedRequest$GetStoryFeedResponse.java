/*
 * Turns a decoded close-friends reply into home feeds. The error code and message are copied
 * first; then every card becomes one GeneralHomeFeed that wraps a VideoListFeedItem holding that
 * card's single video. The feed id is the owner's uid, so two cards of one owner give two feeds
 * with the same id.
 */
package com.qq.story.model;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$CardItem;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$RspGetCloseFriendsVideos;
import com.tencent.biz.qqstory.storyHome.model.FeedManager;
import com.tencent.biz.qqstory.storyHome.model.GeneralHomeFeed;
import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The story tab's feeds: one per card, the owner's newest video first, dated by that video. */
public class GetStoryFeedRequest$GetStoryFeedResponse
  extends BaseResponse
{
  public final List feeds = new ArrayList();

  public GetStoryFeedRequest$GetStoryFeedResponse(dov130_homepage$RspGetCloseFriendsVideos rsp)
  {
    // The error fields are filled even when friend_list is empty, so an empty feeds list with a
    // nonzero errorCode marks a failed load.
    this.errorCode = rsp.err_info.error_code.get();
    this.errorMsg = rsp.err_info.error_desc.get().toStringUtf8();
    for (dov130_homepage$CardItem card : rsp.friend_list.get())
    {
      QQUserUIItem user = new QQUserUIItem();
      user.convertFrom(card.user_info);
      StoryVideoItem video = new StoryVideoItem();
      video.convertFrom("GetStoryFeedRequest", card.video_info);
      VideoListFeedItem item = new VideoListFeedItem();
      item.feedId = user.uid;
      item.feedType = card.card_type.get();
      item.mUserUIItem = user;
      // Date reads mCreateTime as epoch milliseconds, and the text uses FeedManager's shared date
      // format.
      item.date = FeedManager.getDateFormat().format(new Date(video.mCreateTime));
      GeneralHomeFeed feed = new GeneralHomeFeed(item);
      ArrayList videos = new ArrayList();
      videos.add(video);
      feed.setVideoList(videos, true);
      this.feeds.add(feed);
    }
  }
}
