/*
 * Builds the get-share-group-list command from unionId, startIndex and count, then turns the reply
 * into a page of ShareGroupCollectionItem objects. Decoding has a side effect: every group in the
 * reply is saved into the ShareGroupManager before it is added to the page. The caller pages by
 * feeding nextIndex back as startIndex until isEnd is true.
 */
package com.tencent.biz.qqstory.network.request;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetShareGroupList;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetShareGroupList;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ShareGroupInfo;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupManager;
import com.tencent.biz.qqstory.storyHome.memory.model.ShareGroupCollectionItem;
import com.tencent.mobileqq.pb.ByteStringMicro;

import java.util.ArrayList;
import java.util.List;

/** Asks for the page of a member's share groups that starts at startIndex, each with its videos; the groups are kept in the share group manager. */
public class GetShareGroupListRequest
  extends NetworkRequest
{
  public static final String CMD = "StorySvc.get_share_group_list";
  public String unionId;
  public int startIndex;
  /**
   * Page size sent with every request; ten unless the caller changes it before sending.
   */
  public int count = 10;

  public String getCommand()
  {
    return CMD;
  }

  protected byte[] encodeRequest()
  {
    qqstory_service$ReqGetShareGroupList req = new qqstory_service$ReqGetShareGroupList();
    req.union_id.set(ByteStringMicro.copyFromUtf8(this.unionId));
    req.start_index.set(this.startIndex);
    req.count.set(this.count);
    return req.toByteArray();
  }

  public BaseResponse decodeResponse(byte[] data)
  {
    qqstory_service$RspGetShareGroupList rsp = new qqstory_service$RspGetShareGroupList();
    try
    {
      rsp.mergeFrom(data);
    }
    catch (Exception e)
    {
      // A reply that cannot be parsed becomes an unchecked IllegalStateException, so no Response
      // is returned.
      throw new IllegalStateException(e);
    }
    Response response = new Response();
    response.errorCode = rsp.result.error_code.get();
    response.errorMsg = rsp.result.error_desc.get().toStringUtf8();
    // The manager registered under 7 is cast to ShareGroupManager, and every decoded group is
    // saved into it.
    ShareGroupManager manager = (ShareGroupManager)SuperManager.getInstance().getManager(7);
    for (qqstory_struct$ShareGroupInfo info : rsp.group_list.get())
    {
      ShareGroupItem group = new ShareGroupItem();
      group.convertFrom(info);
      manager.saveShareGroup(group);
      ShareGroupCollectionItem item = new ShareGroupCollectionItem(group);
      item.videoItemList = StoryVideoItem.convertFromFeedList(info.video_list.get());
      // Vids are collected in the same order as videoItemList, so index i of both lists names the
      // same video.
      for (Object video : item.videoItemList) {
        item.videoVidList.add(((StoryVideoItem)video).mVid);
      }
      response.groups.add(item);
    }
    // Only an is_end of exactly 1 ends paging; 0 or any other value leaves isEnd false.
    response.isEnd = rsp.is_end.get() == 1;
    response.nextIndex = rsp.next_index.get();
    return response;
  }

  public static class Response
    extends BaseResponse
  {
    public List<ShareGroupCollectionItem> groups = new ArrayList<ShareGroupCollectionItem>();
    public boolean isEnd;
    public int nextIndex;
  }
}
