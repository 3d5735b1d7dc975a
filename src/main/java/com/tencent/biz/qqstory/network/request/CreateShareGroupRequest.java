/*
 * Network request that encodes a name into ReqCreateShareGroup under its CMD, then parses
 * RspCreateShareGroup into a Response holding the nested result's code and description. Only when
 * the code is 0 is group_info converted to a ShareGroupItem and saved through the
 * ShareGroupManager from SuperManager, so group is non-null exactly on success. Parse failures
 * surface as IllegalStateException.
 */
package com.tencent.biz.qqstory.network.request;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqCreateShareGroup;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspCreateShareGroup;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupManager;
import com.tencent.mobileqq.pb.ByteStringMicro;

/** Creates a share group of the given name, the asker its owner and first member; the group made is kept in the share group manager. */
public class CreateShareGroupRequest
  extends NetworkRequest
{
  public static final String CMD = "StorySvc.create_share_group";
  public String name;

  public String getCommand()
  {
    return CMD;
  }

  protected byte[] encodeRequest()
  {
    qqstory_service$ReqCreateShareGroup req = new qqstory_service$ReqCreateShareGroup();
    // A null name is sent as an empty string, so copyFromUtf8 is never handed null here.
    req.name.set(ByteStringMicro.copyFromUtf8(this.name == null ? "" : this.name));
    return req.toByteArray();
  }

  public BaseResponse decodeResponse(byte[] data)
  {
    qqstory_service$RspCreateShareGroup rsp = new qqstory_service$RspCreateShareGroup();
    try
    {
      rsp.mergeFrom(data);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    Response response = new Response();
    // The error code and text come from the nested result message, not from fields on the response
    // itself.
    response.errorCode = rsp.result.error_code.get();
    response.errorMsg = rsp.result.error_desc.get().toStringUtf8();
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
