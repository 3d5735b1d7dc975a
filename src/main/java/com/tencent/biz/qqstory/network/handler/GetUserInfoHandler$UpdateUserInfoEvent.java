/*
 * userItems is never null and stays empty on failure; toString gives only its size and the error.
 */
package com.tencent.biz.qqstory.network.handler;

import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.network.request.GetUserInfoRequest$GetUserInfoResponse;

import java.util.ArrayList;
import java.util.List;

/** Dispatched when users were fetched: userItems are the kept users, userInfoResult the answer (null when it failed). */
public class GetUserInfoHandler$UpdateUserInfoEvent
  extends BaseEvent
{
  public GetUserInfoRequest$GetUserInfoResponse userInfoResult;
  public List<QQUserUIItem> userItems = new ArrayList<QQUserUIItem>();

  public String toString()
  {
    return "UpdateUserInfoEvent{users=" + this.userItems.size() + ", errorInfo=" + this.errorInfo + "}";
  }
}
