/*
 * Carries the parsed get-user-info reply: its error code and message, plus the user list converted
 * to QQUserUIItem objects once, when the response is built.
 */
package com.tencent.biz.qqstory.network.request;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetUserInfo;

import java.util.List;

/** The users the story service gave. */
public class GetUserInfoRequest$GetUserInfoResponse
  extends BaseResponse
{
  /**
   * The raw reply is kept, so fields not copied here stay reachable.
   */
  public final qqstory_service$RspGetUserInfo rsp;
  public final List<QQUserUIItem> users;

  public GetUserInfoRequest$GetUserInfoResponse(qqstory_service$RspGetUserInfo rsp)
  {
    this.rsp = rsp;
    this.errorCode = rsp.result.error_code.get();
    this.errorMsg = rsp.result.error_desc.get().toStringUtf8();
    this.users = QQUserUIItem.gatherListFrom(rsp.user_list.get());
  }
}
