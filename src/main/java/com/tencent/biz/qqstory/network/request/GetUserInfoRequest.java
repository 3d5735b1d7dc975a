/*
 * Encodes a list of user ids into the get-user-info command and parses the reply into
 * GetUserInfoRequest$GetUserInfoResponse. The source value is sent unchanged.
 */
package com.tencent.biz.qqstory.network.request;

import android.text.TextUtils;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.item.QQUserUIItem$UserID;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetUserInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetUserInfo;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

import java.util.List;

/** Asks the story service for users named by union id or, without one, by account number. */
public class GetUserInfoRequest
  extends NetworkRequest
{
  public final int source;
  public final List<QQUserUIItem$UserID> ids;

  public GetUserInfoRequest(int source, List<QQUserUIItem$UserID> ids)
  {
    this.source = source;
    this.ids = ids;
  }

  public String getCommand()
  {
    return "StorySvc.get_user_info";
  }

  protected byte[] encodeRequest()
  {
    qqstory_service$ReqGetUserInfo req = new qqstory_service$ReqGetUserInfo();
    req.source.set(this.source);
    // Each id adds at most one entry: its union id when that is non-empty, otherwise its qq
    // number. An id with both empty is dropped, so the reply can hold fewer users than there were
    // ids.
    for (QQUserUIItem$UserID id : this.ids) {
      if (!TextUtils.isEmpty(id.unionId)) {
        req.union_id_list.add(ByteStringMicro.copyFromUtf8(id.unionId));
      } else if (!TextUtils.isEmpty(id.qq)) {
        // qq must be a decimal number; anything else makes Long.parseLong throw
        // NumberFormatException, and no request is built.
        req.uin_list.add(Long.parseLong(id.qq));
      }
    }
    return req.toByteArray();
  }

  public BaseResponse decodeResponse(byte[] data)
  {
    qqstory_service$RspGetUserInfo rsp = new qqstory_service$RspGetUserInfo();
    try
    {
      rsp.mergeFrom(data);
    }
    catch (InvalidProtocolBufferMicroException e)
    {
      // Unparsable replies surface as IllegalArgumentException rather than a response with an
      // error code.
      throw new IllegalArgumentException(e);
    }
    return new GetUserInfoRequest$GetUserInfoResponse(rsp);
  }
}
