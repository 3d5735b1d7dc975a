package com.qq.im.follow.request;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * 请求接口，用来实现发送和处理不同类型的Follow请求。
 */
public interface IRequest {

    /**
     * 设置请求id
     */
    void setRequestId(long reqId);

    /**
     * 返回请求类型，相同类型的请求可以互相替换。
     */
    int getType();

    /**
     * 处理回包
     * 
     * @param self
     *            发送的请求
     * @param resp
     *            回应的返回值
     * @param data
     *            回包内容。一般是wup的byte[]数据
     * @return 本次处理的状态：1表示仍在处理中，2表示处理完成，3表示失败或者错误。
     */
    int handleResponse(ToServiceMsg self, FromServiceMsg resp, Object data);

    /**
     * 发送请求
     */
    void sendRequest();
}
