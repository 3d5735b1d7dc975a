/*
 * Turns the parsed full-info reply into its error code, message and StoryVideoItem list. The
 * conversion happens once in the constructor, and the list reference is final.
 */
package com.tencent.biz.qqstory.network.request;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetVideoFullInfoList;

import java.util.List;

/** The videos the story service described, in the order asked (unknown vids are left out). */
public class GetVideoFullInfoListRequest$GetVideoFullInfoListResponse
  extends BaseResponse
{
  public final List<StoryVideoItem> videoItems;

  public GetVideoFullInfoListRequest$GetVideoFullInfoListResponse(qqstory_service$RspGetVideoFullInfoList rsp)
  {
    this.errorCode = rsp.result.error_code.get();
    this.errorMsg = rsp.result.error_desc.get().toStringUtf8();
    // The reply's video_list entries are mapped to StoryVideoItem objects by
    // StoryVideoItem.convertFromFeedList.
    this.videoItems = StoryVideoItem.convertFromFeedList(rsp.video_list.get());
  }
}
