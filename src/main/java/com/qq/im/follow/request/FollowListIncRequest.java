/*
 * Fetches the newest part of a user's follow list through the 0x93f_0 command, paging with the
 * server cookie until entries older than latestTime appear. Each sendRequest increments reqTimes.
 * handleResponse converts every returned care item to a profile at once, appends it, and decides
 * whether to stop or send the next page. Paging ends successfully on an empty cookie or once any
 * item's careTime is below latestTime, and fails after 20 sends without reaching either. Every
 * outcome notifies the UI through deliverResult with the profiles collected so far.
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
 * 增量拉取该人关注的列表。发送0x93f_0请求，并解析返回消息。
 */
public class FollowListIncRequest implements IRequest {

    // 为true时，care_type设为1，否则为0
    private boolean onlyCare = true;
    // 1表示Uin，2表示VIP，3表示手机
    private int uinType;
    private QQAppInterface app;
    private FollowHandler handler;
    private FollowListManager listManager;
    private String uin;
    // 每次拉取的数量
    private int reqNum = 100;
    private String cookie;
    /**
     * Routing key written under follow_req_id; a reply carrying a different id is rejected.
     */
    private long requestId = 0L;
    // 请求的时间
    private long latestTime;
    // 返回的list
    private List profiles;
    // 如果有关注时间早于latestTime的，此字段设为true
    private boolean reachedOldTime;
    /**
     * Number of requests sent by this instance; it is checked after each reply, so at most 20 are
     * sent.
     */
    private int reqTimes;

    /**
     * 构造方法
     * 
     * @param uin
     *            Uin（如果uinType为1或2）或者手机号（如果uinType为3）
     * @param uinType
     *            1（Uin）、2（VIP）或者3（手机）
     * @param latestTime
     *            拉取该时间点之后的关注。如果取到的数据都不早于该时间，则会继续请求。
     */
    public FollowListIncRequest(QQAppInterface app, String uin, int uinType, long latestTime) {
        this.latestTime = latestTime;
        this.app = app;
        this.uin = uin;
        this.uinType = uinType;
        this.handler = (FollowHandler) app.getBusinessHandler(109);
        listManager = (FollowListManager) app.getManager(223);
        this.profiles = new ArrayList();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public void sendRequest() {
        if (QLog.isColorLevel()) {
            QLog.i("FollowListIncRequest", 2, "FollowListIncRequest send. [reqId] = " + requestId + " [latestTime] = " + latestTime
                    + " [uin] = " + uin + " [uinType] = " + uinType + " [reqTimes] + " + reqTimes);
        }
        cmd0x93f$ReqBody body = new cmd0x93f$ReqBody();
        // 添加用户Uin或者手机号
        switch (uinType) {
            // For types 1 and 2, uin must parse as a long; other types set no target field.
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
        pkg.uint32_command.set(2367);
        pkg.uint32_service_type.set(0);
        pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body.toByteArray()));
        ToServiceMsg msg = handler.createToServiceMsg("OidbSvc.0x93f_0");
        msg.putWupBuffer(pkg.toByteArray());
        msg.extraData.putLong("follow_req_id", requestId);
        // Marks the message as an incremental fetch; handleResponse rejects a reply whose message
        // lacks this flag.
        msg.extraData.putBoolean("follow_list_inc", true);
        handler.sendPbReq(msg);
        // Incremented after sending, so when the reply to the first page arrives, reqTimes is
        // already 1.
        reqTimes++;
    }

    @Override
    public int handleResponse(ToServiceMsg toService, FromServiceMsg fromService, Object data) {
        // A missing message or payload ends the fetch as a failure, still delivering the profiles
        // gathered so far.
        if (toService == null || fromService == null || data == null) {
            deliverResult(false);
            return 3;
        }
        long reqId = toService.extraData.getLong("follow_req_id", 0L);
        boolean isIncRequest = toService.extraData.getBoolean("follow_list_inc", false);
        // 处理请求结果
        if (reqId != requestId) {
            deliverResult(false);
            return 3;
        }
        if (!isIncRequest) {
            deliverResult(false);
            return 3;
        }
        if (fromService.isSuccess()) {
            cmd0x93f$RspBody body = new cmd0x93f$RspBody();
            int resultCode = handler.parseOidbPkg(fromService, data, body);
            if (resultCode == 0) {
                // 解析，并回传
                if (body.rpt_care_list.has()) {
                    List careList = body.rpt_care_list.get();
                    for (cmd0x93f$CareItem item : (List<cmd0x93f$CareItem>) careList) {
                        QIMFollowProfile profile = listManager.convertCareItem(item);
                        // Profiles older than latestTime are still appended; the flag only stops
                        // further paging after this page.
                        if (profile.careTime < latestTime) {
                            reachedOldTime = true;
                        }
                        profiles.add(profile);
                    }
                }
                // Reset before reading, so a reply without a cookie ends paging.
                cookie = null;
                if (body.bytes_cookies.has()) {
                    cookie = body.bytes_cookies.get().toStringUtf8();
                    QLog.i("FollowListIncRequest", 2, "0x93f receive success. [cookie] = " + cookie);
                }
                if (TextUtils.isEmpty(cookie)) {
                    deliverResult(true);
                    return 2;
                } else {
                    // Even with more pages available, the fetch stops as a success once this page
                    // or an earlier one held an item older than latestTime.
                    if (reachedOldTime) {
                        deliverResult(true);
                        return 2;
                    } else {
                        // For example, after the 20th reply reqTimes is 20, so instead of a 21st
                        // send the fetch is reported as failed.
                        if (reqTimes < 20) {
                            // 继续请求
                            sendRequest();
                            return 1;
                        } else {
                            QLog.i("FollowListIncRequest", 2, "handleGetFollowListInc error. request times is Max, but time is old! [latestTime] = "
                                    + latestTime);
                            deliverResult(false);
                            return 3;
                        }
                    }
                }

            } else {
                deliverResult(false);
                return 3;
            }
        } else {
            QLog.i("FollowListIncRequest", 2, "handleGetFollowList error. res is fail");
            deliverResult(false);
            return 3;
        }
    }

    /**
     * Reached on every exit from handleResponse, success or failure, and reports under event 10
     * with the target uin and the accumulated profiles.
     */
    private void deliverResult(boolean success) {
        Object[] data = new Object[] { uin, profiles, profiles };
        handler.notifyUI(10, success, data);
    }
}
