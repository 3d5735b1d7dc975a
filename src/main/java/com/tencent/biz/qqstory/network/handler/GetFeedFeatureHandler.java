/*
 * Requests the features of a list of feeds and dispatches them as a GetFeedFeatureEvent. Each
 * request gets its own handler instance, so answers never share state.
 */
package com.tencent.biz.qqstory.network.handler;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.request.GetFeedFeatureRequest;
import com.tribe.async.dispatch.Dispatchers;

import java.util.List;

/** Fetches the features of feeds and sends them as a GetFeedFeatureEvent. */
public class GetFeedFeatureHandler
  implements CmdTaskManger$CommandCallback
{
  public static void requestFeedFeature(List feedIds)
  {
    GetFeedFeatureRequest request = new GetFeedFeatureRequest();
    request.feedIds.addAll(feedIds);
    CmdTaskManger.getInstance().sendRequest(request, new GetFeedFeatureHandler());
  }

  public static void requestFeatures(List feedIds)
  {
    // Does the same as requestFeedFeature.
    requestFeedFeature(feedIds);
  }

  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage error)
  {
    GetFeedFeatureHandler$GetFeedFeatureEvent event = new GetFeedFeatureHandler$GetFeedFeatureEvent();
    event.errorInfo = error;
    // Features are taken from any answer of the expected type without checking the error, and the
    // event goes out in every case.
    if (response instanceof GetFeedFeatureRequest.Response) {
      event.featureList.addAll(((GetFeedFeatureRequest.Response)response).features);
    }
    Dispatchers.get().dispatch(event);
  }
}
