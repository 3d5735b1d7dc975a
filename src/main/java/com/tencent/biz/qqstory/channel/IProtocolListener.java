/*
 * Callback that receives a request's error code, message and response.
 */
package com.tencent.biz.qqstory.channel;

public abstract interface IProtocolListener
{
    public abstract void onResult(int errorCode, String errorMsg, BaseResponse response);
}
