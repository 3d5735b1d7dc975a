/*
 * Requests story users by id and, on a good answer, stores each one in UserManager before anyone
 * hears of it. The event is dispatched on the shared dispatcher first. The optional callback is
 * told afterwards, on the same thread, with the same event object. A failed answer still produces
 * both, with userInfoResult null and userItems empty.
 */
package com.tencent.biz.qqstory.network.handler;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.QQUserUIItem$UserID;
import com.tencent.biz.qqstory.network.request.GetUserInfoRequest;
import com.tencent.biz.qqstory.network.request.GetUserInfoRequest$GetUserInfoResponse;
import com.tribe.async.dispatch.Dispatchers;

import java.util.List;

/**
 * Fetches story users: keeps them in UserManager, then dispatches an UpdateUserInfoEvent and
 * tells the callback given, if any.
 */
public class GetUserInfoHandler
  implements CmdTaskManger$CommandCallback
{
  private final GetUserInfoHandler$OnGetUserInfoCallback callback;

  public GetUserInfoHandler()
  {
    // No callback, so answers reach only the dispatcher.
    this(null);
  }

  public GetUserInfoHandler(GetUserInfoHandler$OnGetUserInfoCallback callback)
  {
    this.callback = callback;
  }

  /** Asks for the users of ids; source tells the server who asks (1 comments and nicks). */
  public void requestUserInfo(int source, List<QQUserUIItem$UserID> ids)
  {
    CmdTaskManger.getInstance().sendRequest(new GetUserInfoRequest(source, ids), this);
  }

  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    GetUserInfoHandler$UpdateUserInfoEvent event = new GetUserInfoHandler$UpdateUserInfoEvent();
    event.errorInfo = errorMessage;
    if ((errorMessage.isSuccess()) && (response instanceof GetUserInfoRequest$GetUserInfoResponse))
    {
      event.userInfoResult = (GetUserInfoRequest$GetUserInfoResponse)response;
      // Users are saved before dispatch, so listeners reading UserManager already see them.
      UserManager userManager = (UserManager)SuperManager.getInstance().getManager(2);
      for (QQUserUIItem user : event.userInfoResult.users) {
        // The event keeps the instance that saveUser returns, not the one from the answer.
        event.userItems.add(userManager.saveUser(user));
      }
    }
    Dispatchers.get().dispatch(event);
    if (this.callback != null) {
      this.callback.onGetUserInfo(event);
    }
  }
}
