/*
 * The constructor binds the loader to the feed's shared FeedVideoInfo from FeedVideoManager
 * (manager 12), which holds the paging cookie. fetchNextPage sends a Request carrying that cookie,
 * and onCmdRespond stores the next cookie back, so each fetch should wait for the previous answer.
 * Request encodes and decodes the dov130 messages, and Response carries the decoded cookie, end
 * flag and videos. Every answer, good or bad, ends in exactly one dispatched event.
 */
package com.tencent.biz.qqstory.storyHome.detail.model;

import com.qq.story.playmode.util.QIMPlayModeUtils;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$ReqGetVideoList;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$RspGetVideoList;
import com.tencent.biz.qqstory.network.pb.dov130_struct$VideoInfo;
import com.tencent.biz.qqstory.storyHome.model.FeedManager;
import com.tencent.biz.qqstory.storyHome.model.FeedVideoInfo;
import com.tencent.biz.qqstory.storyHome.model.FeedVideoManager;
import com.tencent.biz.qqstory.storyHome.model.StoryHomeFeed;
import com.tencent.biz.qqstory.storyHome.model.VideoListHomeFeed;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tribe.async.dispatch.Dispatchers;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the videos of a feed (the world feed of the discovery square) over
 * StoryQimSvc.hmpg_get_world_video_list, 20 a page. Each page is kept in the feed's FeedVideoInfo
 * and home feed and dispatched as a VideoListPageLoader$GetVideoListEvent.
 */
public class DOVVideoListPageLoader
  implements CmdTaskManger$CommandCallback
{
  public static final String CMD = "StoryQimSvc.hmpg_get_world_video_list";
  private final String feedId;
  private final int feedSource;
  /**
   * Shared through FeedVideoManager; this loader writes cookie, isEnd, the sequence and the video
   * list into it.
   */
  private final FeedVideoInfo info;

  public DOVVideoListPageLoader(int type, String feedId, int feedSource, long videoSeq)
  {
    this.feedId = feedId;
    this.feedSource = feedSource;
    this.info = ((FeedVideoManager)SuperManager.getInstance().getManager(12)).getOrCreate(feedId, feedSource);
    // Overwrites whatever sequence the shared info held before.
    this.info.mVideoSeq = videoSeq;
  }

  public void fetchNextPage()
  {
    // A null cookie asks for the first page; otherwise the request continues from where the last
    // answer left off.
    Request request = new Request(this.info.cookie);
    CmdTaskManger.getInstance().sendRequest(request, this);
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    VideoListPageLoader$GetVideoListEvent event = new VideoListPageLoader$GetVideoListEvent();
    event.feedId = this.feedId;
    // Read from the request that produced this answer, so it stays correct even if info.cookie has
    // moved on.
    event.isFirstPage = ((Request)request).cookie == null;
    // Error code and message come from the response when there is one, including the -1 set on a
    // decode failure, and otherwise from the channel's ErrorMessage. The event still goes out,
    // with no videos.
    if ((response == null) || (!response.isSuccess()))
    {
      event.errorMessage.errorCode = response == null ? errorMessage.errorCode : response.errorCode;
      event.errorMessage.errorMsg = response == null ? errorMessage.errorMsg : response.errorMsg;
      Dispatchers.get().dispatch(event);
      return;
    }
    Response page = (Response)response;
    StoryManager storyManager = (StoryManager)SuperManager.getInstance().getManager(5);
    for (Object video : page.videos) {
      // Each video goes through StoryManager (manager 5), and the list holds what saveVideo
      // returns rather than the decoded object.
      event.videoList.add(storyManager.saveVideo((StoryVideoItem)video));
    }
    event.isEnd = page.end;
    // The next fetch continues from this cookie.
    this.info.cookie = page.cookie;
    this.info.isEnd = page.end;
    // Bumped once per successful page; failures leave it unchanged.
    this.info.mVideoSeq += 1;
    // Appended, so info accumulates all pages while the event carries only this one.
    this.info.videoList.addAll(event.videoList);
    StoryHomeFeed feed = ((FeedManager)SuperManager.getInstance().getManager(11)).getHomeFeed(this.feedId);
    // Only a VideoListHomeFeed receives the page, together with the isFirstPage flag.
    if (feed instanceof VideoListHomeFeed) {
      ((VideoListHomeFeed)feed).setVideoList(event.videoList, event.isFirstPage);
    }
    // On the last page the final video is passed to QIMPlayModeUtils.markListEnd; an empty last
    // page marks nothing.
    if ((page.end) && (!event.videoList.isEmpty())) {
      QIMPlayModeUtils.markListEnd((StoryVideoItem)event.videoList.get(event.videoList.size() - 1));
    }
    Dispatchers.get().dispatch(event);
  }

  static class Request
    extends NetworkRequest
  {
    /**
     * Null only for the first page.
     */
    final String cookie;

    Request(String cookie)
    {
      this.cookie = cookie;
    }

    @Override
    public String getCommand()
    {
      return CMD;
    }

    @Override
    protected byte[] encodeRequest()
    {
      dov130_homepage$ReqGetVideoList req = new dov130_homepage$ReqGetVideoList();
      // For the first page the field is left unset rather than sent empty.
      if (this.cookie != null) {
        req.cookie.set(ByteStringMicro.copyFromUtf8(this.cookie));
      }
      // The page size asked for is fixed at 20.
      req.need_num.set(20);
      return req.toByteArray();
    }

    @Override
    public BaseResponse decodeResponse(byte[] data)
    {
      dov130_homepage$RspGetVideoList rsp = new dov130_homepage$RspGetVideoList();
      try
      {
        rsp.mergeFrom(data);
      }
      catch (Exception e)
      {
        // A parse failure becomes a Response with code -1 instead of an exception, so it reaches
        // onCmdRespond as a response carrying that code.
        Response failed = new Response();
        failed.errorCode = -1;
        failed.errorMsg = "bad answer";
        return failed;
      }
      Response response = new Response();
      // The server's error code and description are copied as they are, and the remaining fields
      // are decoded regardless of them.
      response.errorCode = rsp.err_info.error_code.get();
      response.errorMsg = rsp.err_info.error_desc.get().toStringUtf8();
      response.cookie = rsp.cookie.get().toStringUtf8();
      // is_end must be exactly 1 to end paging; any other value means more pages follow.
      response.end = rsp.is_end.get() == 1;
      for (dov130_struct$VideoInfo vi : rsp.video_list.get())
      {
        StoryVideoItem item = new StoryVideoItem();
        item.convertFrom("DOVVideoListPageLoader", vi);
        response.videos.add(item);
      }
      return response;
    }
  }

  static class Response
    extends BaseResponse
  {
    String cookie;
    boolean end;
    /**
     * A raw list of StoryVideoItem, cast item by item in onCmdRespond.
     */
    final List videos = new ArrayList();
  }
}
