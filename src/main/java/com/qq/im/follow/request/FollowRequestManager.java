/*
 * Keeps a map from request id to IRequest for follow operations waiting on server replies.
 * submitRequest assigns the next id, registers the request and sends it. dispatchResponse looks up
 * the id and lets the request handle the reply. It removes the entry when the request returns 2
 * (done) or 3 (failed), and keeps it on 1 while the request sends its next page or batch.
 * replaceRequest first drops pending requests of the same type, so their later replies find no
 * entry.
 */
package com.qq.im.follow.request;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理器，管理IRequest请求，并提供提交请求和分发请求结果的方法。
 */
public class FollowRequestManager {

    private QQAppInterface app;
    private ConcurrentHashMap pendingRequests;
    /**
     * Last issued id; the first submitted request gets 1, and 0 is returned only for a null
     * request.
     */
    private long requestSeq = 0L;

    public FollowRequestManager(QQAppInterface qqIMCoreApp) {
        app = qqIMCoreApp;
        pendingRequests = new ConcurrentHashMap();
    }

    /**
     * 提交一个请求并发送，返回请求序列号。
     * 
     * @param request
     *            一个请求
     * @return 请求序列号，表示本次请求。
     */
    public long submitRequest(IRequest request) {
        if (request == null) {
            return 0L;
        }
        // 请求序列号自增
        requestSeq++;
        // The id is set and the request registered before sendRequest, so the outgoing message
        // carries the id and the reply can be found in the map.
        request.setRequestId(requestSeq);
        // 加入映射集合
        pendingRequests.put(requestSeq, request);
        // 发送请求
        request.sendRequest();
        return requestSeq;
    }

    /**
     * 提交一个请求，如果和之前请求类型相同，则将之前的请求移除，用此请求替换。
     * 
     * @return 请求序列号
     */
    public long replaceRequest(IRequest request) {
        if (request == null) {
            return 0L;
        }
        // Ids are collected first and removed in a second loop; removed requests are only dropped
        // from the map, and nothing is called on them.
        Set reqIds = pendingRequests.keySet();
        List removeIds = new ArrayList();
        for (Long id : (Set<Long>) reqIds) {
            IRequest pend = (IRequest) pendingRequests.get(id);
            if (pend.getType() == request.getType()) {
                // 是相同类型的请求，则放入待清除的列表中
                removeIds.add(id);
            }
        }
        for (Long id : (List<Long>) removeIds) {
            pendingRequests.remove(id);
        }
        // 加入请求
        return submitRequest(request);
    }

    /**
     * 分发请求回应，找到对应的请求，并处理回应。如果处理成功或者仍在处理中，返回true；如果请求不存在或者处理出错，返回false。
     * 
     * @param reqId
     *            请求id
     * @param toService
     *            toService
     * @param fromService
     *            fromService
     * @param data
     *            回包内容。一般是wup的byte[]数据
     * @return true表示分发成功，false表示分发失败
     */
    public boolean dispatchResponse(long reqId, ToServiceMsg toService, FromServiceMsg fromService, Object data) {
        IRequest request = (IRequest) pendingRequests.get(reqId);
        // Also the case for replies to requests that replaceRequest has already dropped.
        if (request == null) {
            // 请求已经不存在或者已经处理，直接返回
            return false;
        }
        int state = request.handleResponse(toService, fromService, data);
        if (state == 3) {
            // 出错，清除该请求。
            pendingRequests.remove(reqId);
            return false;
        } else if (state == 2) {
            // 请求处理完并且成功，清除请求。
            pendingRequests.remove(reqId);
        } else {
            // 此时请求还在处理中，所以返回。
            if (QLog.isColorLevel()) {
                QLog.i("FollowRequestManager", 2, "handle request success, but processing. [requestId] = " + toService);
                return true;
            }
        }
        return true;
    }
}
