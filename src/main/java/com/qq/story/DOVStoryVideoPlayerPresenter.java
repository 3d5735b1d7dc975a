/*
 * Fetches the story tab's feeds with one GetStoryFeedRequest through CmdTaskManger and hands each
 * answer to the FeedListener as a first-page HomeFeedData. refresh sets loading and sends the
 * request. onCmdRespond clears loading; on success it replaces the feed list, saves each feed
 * owner with UserManager and marks the list ended. loadMore asks again only while no successful
 * answer has come and no request is pending. A separate map remembers the last vid played for each
 * feed id.
 */
package com.qq.story;

import com.qq.story.model.GetStoryFeedRequest;
import com.qq.story.model.GetStoryFeedRequest$GetStoryFeedResponse;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.storyHome.model.HomeFeedData;
import com.tencent.biz.qqstory.storyHome.model.StoryHomeFeed;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FeedListener;

/**
 * The story tab's feeds from the server: refresh asks for them again, the answer replaces the
 * list and goes to the listener as a first page. The server gives the feeds in one page, so the
 * list ends with it. Keeps the last played vid of each feed.
 */
public class DOVStoryVideoPlayerPresenter
  implements IStoryPlayRecord, CmdTaskManger$CommandCallback
{
  private final int type;
  private final FeedListener listener;
  private final boolean needOfficial;
  /**
   * Replaced as a whole on each successful answer; getFeeds and getFeedList both return this same
   * live list.
   */
  private final List feeds = new ArrayList();
  /**
   * Maps feed id to the last played vid; entries are overwritten per feed and not cleared by this
   * class.
   */
  private final HashMap playRecord = new HashMap();
  /**
   * True from refresh until the answer arrives, so loadMore does not send a second request
   * meanwhile.
   */
  private boolean loading;
  /**
   * Set by the first successful answer; a failure leaves it as it was.
   */
  private boolean end;

  public DOVStoryVideoPlayerPresenter(int type, FeedListener listener, boolean needOfficial)
  {
    this.type = type;
    this.listener = listener;
    this.needOfficial = needOfficial;
  }

  public List getFeeds()
  {
    return this.feeds;
  }

  public List getFeedList()
  {
    return this.feeds;
  }

  public boolean isLoading()
  {
    return this.loading;
  }

  public boolean isEnd()
  {
    return this.end;
  }

  public void refresh(boolean fromCache)
  {
    this.loading = true;
    CmdTaskManger.getInstance().sendRequest(new GetStoryFeedRequest(this.needOfficial), this);
  }

  /** The server gives every feed in the first page: more is asked only before that came. */
  public void loadMore()
  {
    if ((!this.end) && (!this.loading)) {
      refresh(false);
    }
  }

  public void notifyPageChanged()
  {
    this.listener.onCurrentFeedChange();
  }

  public String getRecordedVid(String feedId)
  {
    // A feed never recorded gives "" rather than null, so callers can compare it without a null
    // check.
    String vid = (String)this.playRecord.get(feedId);
    return vid == null ? "" : vid;
  }

  public void recordVid(String feedId, String vid)
  {
    this.playRecord.put(feedId, vid);
  }

  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    // Cleared before anything else, so a failed answer also lets loadMore ask again.
    this.loading = false;
    HomeFeedData data = new HomeFeedData(errorMessage);
    data.isFirstPage = true;
    // On failure or a missing body, the old list is kept and the listener still hears; isEnd
    // repeats the current state, for example false when no success has come yet, so more may be
    // asked.
    if ((errorMessage.isFail()) || (response == null))
    {
      QLog.w("DOVStoryVideoPlayerPresenter", 1, "feeds failed: " + errorMessage);
      data.isEnd = this.end;
      this.listener.onDataUpdated(data);
      return;
    }
    // Clear then add: the new answer replaces the list rather than appending, which matches
    // isFirstPage.
    this.feeds.clear();
    this.feeds.addAll(((GetStoryFeedRequest$GetStoryFeedResponse)response).feeds);
    // the owners as the cards describe them, for the players' names and avatars
    UserManager userManager = (UserManager)SuperManager.getInstance().getManager(2);
    for (Object feed : this.feeds) {
      userManager.saveUser(((StoryHomeFeed)feed).getFeedItem().mUserUIItem);
    }
    // One page holds all the feeds, so after the first success loadMore does nothing.
    this.end = true;
    data.isEnd = true;
    data.feeds.addAll(this.feeds);
    this.listener.onDataUpdated(data);
  }
}
