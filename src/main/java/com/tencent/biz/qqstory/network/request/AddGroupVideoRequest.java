/*
 * Network request that encodes a share group id and a list of video ids into ReqAddGroupVideo,
 * sent under its CMD. decodeResponse parses RspAddGroupVideo and copies the nested result's error
 * code and description into a Response. Only when that code is 0 is group_info converted to a
 * ShareGroupItem and handed to the ShareGroupManager fetched from SuperManager. Any parse failure
 * becomes an IllegalStateException.
 */
package com.tencent.biz.qqstory.network.request;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqAddGroupVideo;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspAddGroupVideo;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupManager;
import com.tencent.mobileqq.pb.ByteStringMicro;

import java.util.ArrayList;
import java.util.List;

/** Adds the asker's own videos to a share group it is in; the group as it is after the add is kept in the share group manager. */
public class AddGroupVideoRequest
  extends NetworkRequest
{
  public static final String CMD = "StorySvc.add_group_video";
  public String shareGroupId;
  public List<String> vids = new ArrayList<String>();

  public String getCommand()
  {
    return CMD;
  }

  protected byte[] encodeRequest()
  {
    qqstory_service$ReqAddGroupVideo req = new qqstory_service$ReqAddGroupVideo();
    req.share_group_id.set(ByteStringMicro.copyFromUtf8(this.shareGroupId));
    // Each vid is added in list order; an empty vids list sends no vid_list entries.
    for (String vid : this.vids) {
      req.vid_list.add(ByteStringMicro.copyFromUtf8(vid));
    }
    return req.toByteArray();
  }

  public BaseResponse decodeResponse(byte[] data)
  {
    qqstory_service$RspAddGroupVideo rsp = new qqstory_service$RspAddGroupVideo();
    try
    {
      rsp.mergeFrom(data);
    }
    catch (Exception e)
    {
      // Callers get an unchecked IllegalStateException with the parse error as its cause, so
      // decodeResponse declares no checked exception.
      throw new IllegalStateException(e);
    }
    Response response = new Response();
    response.errorCode = rsp.result.error_code.get();
    response.errorMsg = rsp.result.error_desc.get().toStringUtf8();
    // On a non-zero error code group stays null and the manager is not touched.
    if (response.errorCode == 0)
    {
      response.group = new ShareGroupItem();
      response.group.convertFrom(rsp.group_info);
      ((ShareGroupManager)SuperManager.getInstance().getManager(7)).saveShareGroup(response.group);
    }
    return response;
  }

  public static class Response
    extends BaseResponse
  {
    public ShareGroupItem group;
  }
}
