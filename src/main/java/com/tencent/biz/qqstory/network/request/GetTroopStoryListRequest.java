/*
 * Sends a troop uin with a start cookie and turns the reply into TroopStoryItemInfo entries plus
 * the cookie for the next page. Paging goes on while hasMore is true, with nextCookie fed back
 * into cookie.
 */
package com.tencent.biz.qqstory.network.request;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.qqstory_troop$ReqGetTroopStoryList;
import com.tencent.biz.qqstory.network.pb.qqstory_troop$RspGetTroopStoryList;
import com.tencent.biz.qqstory.network.pb.qqstory_troop$TroopStoryItem;
import com.tencent.biz.qqstory.troop.memories.TroopStoryItemInfo;

import java.util.ArrayList;
import java.util.List;

/** Asks for the page of a troop's story list that starts at a cookie. */
public class GetTroopStoryListRequest
  extends NetworkRequest
{
  public static final String CMD = "StorySvc.get_troop_story_list";
  public long troopUin;
  /**
   * Start position of the page; the nextCookie of the previous reply is what continues the list.
   */
  public int cookie;

  public String getCommand()
  {
    return CMD;
  }

  protected byte[] encodeRequest()
  {
    qqstory_troop$ReqGetTroopStoryList req = new qqstory_troop$ReqGetTroopStoryList();
    req.troop_uin.set(this.troopUin);
    req.start_cookie.set(this.cookie);
    return req.toByteArray();
  }

  public BaseResponse decodeResponse(byte[] data)
  {
    qqstory_troop$RspGetTroopStoryList rsp = new qqstory_troop$RspGetTroopStoryList();
    try
    {
      rsp.mergeFrom(data);
    }
    catch (Exception e)
    {
      // A reply that cannot be parsed becomes an unchecked IllegalStateException.
      throw new IllegalStateException(e);
    }
    Response response = new Response();
    response.errorCode = rsp.error_code.get();
    response.errorMsg = rsp.error_msg.get();
    // hasMore holds only when is_end is exactly 0; an is_end of 1, or any other value such as 2,
    // stops paging.
    response.hasMore = rsp.is_end.get() == 0;
    response.nextCookie = rsp.next_cookie.get();
    // Items keep the reply's order; only type, feed id, publish count and vid are copied.
    for (qqstory_troop$TroopStoryItem item : rsp.items.get())
    {
      TroopStoryItemInfo info = new TroopStoryItemInfo();
      info.itemType = item.item_type.get();
      info.feedId = item.feed_id.get();
      info.publishCount = item.publish_count.get();
      info.vid = item.vid.get();
      response.items.add(info);
    }
    return response;
  }

  public static class Response
    extends BaseResponse
  {
    public final List<TroopStoryItemInfo> items = new ArrayList<TroopStoryItemInfo>();
    public boolean hasMore;
    public int nextCookie;
  }
}
