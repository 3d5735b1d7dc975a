/*
 * Fetches a user's complete follow list through the 0x93f_0 OIDB command, one page at a time.
 * sendRequest encodes the target, page size and the cookie from the previous reply. handleResponse
 * appends each page's raw care items and, while the server returns a non-empty cookie, sends the
 * next page and returns 1. When the cookie is empty, or on any failure, deliverResult converts
 * everything collected so far and notifies the UI; success is true only in the first case.
 */
package com.qq.im.follow.request;

import android.text.TextUtils;

import com.qq.im.follow.FollowHandler;
import com.qq.im.follow.FollowListManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.QIMFollowProfile;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0x93f.cmd0x93f$ReqBody;
import tencent.im.oidb.cmd0x93f.cmd0x93f$RspBody;
import tencent.im.oidb.cmd0x93f.cmd0x93f$CareItem;
import tencent.im.oidb.oidb_sso$OIDBSSOPkg;

/**
 * 全量拉取关注列表。发送0x93f_0请求，并解析返回消息。
 */
public class FollowListFullRequest implements IRequest {

    private long requestId = 0L;
    // 为true时，care_type设为1，否则为0
    private boolean onlyCare;
    // 1表示Uin，2表示VIP，3表示手机
    private int uinType;
    private QQAppInterface app;
    private FollowHandler handler;
    /**
     * Raw CareItem messages from all pages so far; they are converted to profiles only in
     * deliverResult.
     */
    private List careItems;
    private String uin;
    // 每次拉取的数量
    private int reqNum;
    /**
     * Paging cursor from the last reply; it is null before the first request, so the first page is
     * requested without one.
     */
    private String cookie;

    /**
     * 构造方法
     * 
     * @param uin
     *            Uin（如果uinType为1或2）或者手机号（如果uinType为3）
     * @param onlyCare
     *            为true时care_type设为1，否则为0
     * @param uinType
     *            1（Uin）、2（VIP）或者3（手机）
     * @param reqNum
     *            每次请求想要获取的条数
     */
    public FollowListFullRequest(QQAppInterface app, String uin, boolean onlyCare, int uinType, int reqNum) {
        this.app = app;
        this.uin = uin;
        this.onlyCare = onlyCare;
        this.uinType = uinType;
        this.reqNum = reqNum;
        this.handler = (FollowHandler) app.getBusinessHandler(109);
        careItems = new ArrayList();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public void sendRequest() {
        if (QLog.isColorLevel()) {
            QLog.i("FollowListFullRequest", 2, "FollowListFullRequest send. [reqId] = " + requestId + " [uin] = " + uin + " [uinType] = "
                    + uinType);
        }
        cmd0x93f$ReqBody body = new cmd0x93f$ReqBody();
        // 添加用户Uin或者手机号
        switch (uinType) {
            // For types 1 and 2, uin must be a decimal number or Long.parseLong throws. Any other
            // type sets no target field, though account_type is still sent.
            case 1:
                body.uint64_req_uin.set(Long.parseLong(uin));
                break;
            case 2:
                body.uint64_req_vip.set(Long.parseLong(uin));
                break;
            case 3:
                body.bytes_req_mobile.set(uin);
                break;
        }
        body.uint64_account_type.set(uinType);
        body.uint32_care_type.set(onlyCare ? 1 : 0);
        body.uint32_video_count.set(0);
        body.uint32_req_num.set(reqNum);
        if (!TextUtils.isEmpty(cookie)) {
            body.bytes_cookies.set(ByteStringMicro.copyFrom(cookie.getBytes()));
        }
        oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
        // 2367 is 0x93f in decimal, matching the service name passed to createToServiceMsg.
        pkg.uint32_command.set(2367);
        pkg.uint32_service_type.set(0);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));
        ToServiceMsg msg = handler.createToServiceMsg("OidbSvc.0x93f_0");
        msg.putWupBuffer(pkg.toByteArray());
        // Routing key; handleResponse rejects a reply whose follow_req_id differs from this
        // instance's id.
        msg.extraData.putLong("follow_req_id", requestId);
        handler.sendPbReq(msg);
    }

    @Override
    public int handleResponse(ToServiceMsg toService, FromServiceMsg fromService, Object data) {
        // A missing message or payload is reported as a failure, along with whatever items were
        // already gathered.
        if (toService == null || fromService == null || data == null) {
            deliverResult(false);
            return 3;
        }
        long reqId = toService.extraData.getLong("follow_req_id", 0L);
        if (reqId != requestId) {
            deliverResult(false);
            return 3;
        }
        // 处理请求结果
        if (fromService.isSuccess()) {
            cmd0x93f$RspBody body = new cmd0x93f$RspBody();
            int resultCode = handler.parseOidbPkg(fromService, data, body);
            if (resultCode == 0) {
                // 解析，并回传
                if (body.rpt_care_list.has()) {
                    List careList = body.rpt_care_list.get();
                    careItems.addAll(careList);
                }
                // Cleared first so that a reply without a cookie field ends paging instead of
                // reusing the previous cursor.
                cookie = null;
                if (body.bytes_cookies.has()) {
                    cookie = body.bytes_cookies.get().toStringUtf8();
                    QLog.i("FollowListFullRequest", 2, "0x93f receive success. [cookie] = " + cookie);
                }
                if (TextUtils.isEmpty(cookie)) {
                    deliverResult(true);
                    return 2;
                } else {
                    // The next page reuses the same request id, so returning 1 keeps this request
                    // registered in the manager.
                    sendRequest();
                    return 1;
                }
            } else {
                deliverResult(false);
                return 3;
            }
        } else {
            QLog.i("FollowListFullRequest", 2, "handleGetFollowList error. res is fail");
            deliverResult(false);
            return 3;
        }
    }

    /**
     * Runs for both success and failure. The UI receives, under event 1, the target uin, its type
     * and the converted profiles, in that order.
     */
    private void deliverResult(boolean success) {
        List temp = new ArrayList();
        FollowListManager manager = (FollowListManager) app.getManager(223);
        QIMFollowProfile profile = null;
        for (cmd0x93f$CareItem item : (List<cmd0x93f$CareItem>) careItems) {
            profile = manager.convertCareItem(item);
            temp.add(profile);
        }
        Object[] data = new Object[] { uin, uinType, temp };
        handler.notifyUI(1, success, data);
    }
}
