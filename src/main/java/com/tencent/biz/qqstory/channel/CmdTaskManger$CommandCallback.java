/*
 * The channel calls this after the request's listener, with the request that was sent and the
 * error built from the transport or the answer.
 */
package com.tencent.biz.qqstory.channel;

import com.tencent.biz.qqstory.base.ErrorMessage;

/** The answer of a story request, on the main looper; response is null when the request failed. */
public interface CmdTaskManger$CommandCallback
{
  void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage);
}
