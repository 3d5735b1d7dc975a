/*
 * Unfollows a set of uins and phone numbers through the 0x93e_0 OIDB command, sending them in
 * batches of at most 100 entries, one batch after another. A manager assigns an id with
 * setRequestId and calls sendRequest once. Each successful reply adds the returned successes, then
 * either sends the next batch (returning 1) or notifies the UI and returns 2. uinSentCount and
 * phoneSentCount keep the list positions between batches, and uins fill a batch before phones. A
 * failed reply notifies the UI with the successes gathered so far and returns 3.
 */
package com.qq.im.follow.request;

import android.text.TextUtils;

import com.qq.im.follow.FollowHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0x93e.cmd0x93e$ReqBody;
import tencent.im.oidb.cmd0x93e.cmd0x93e$RspBody;

/**
 * 发动取消关注请求(0x93e_0)，并解析回包。支持批量请求，如请求的UID和手机号码超过每批100个，
 * 则会将其按照批次拆分成多次请求。
 */
public class FollowCancelRequest implements IRequest {

    /**
     * Id assigned by the manager; each outgoing message carries it under follow_req_id so the
     * reply can be routed back to this instance.
     */
    private long requestId;
    private FollowHandler handler;
    private QQAppInterface app;

    /**
     * Own copies of the caller's lists, so later changes by the caller do not shift the send
     * positions between batches.
     */
    private List uinList;
    private List phoneList;
    /**
     * Passed back to the UI only when non-null, and its presence selects notify event 7 instead of
     * 5.
     */
    private Object extra;

    // 已成功取消关注的uin列表。在分批多次发送请求的时候累加。
    private List successUins;
    // 已成功取消关注的手机号码列表。在分批多次发送请求的时候累加。
    private List successPhones;
    // 总的请求的批次
    private int batchCount;
    // 已成功返回的批次，成功返回后+1
    private int successCount;
    // 已发送的uin在列表中的索引
    private int uinSentCount;
    // 已发送的手机号码在列表中的索引
    private int phoneSentCount;

    /**
     * 构造方法
     * 
     * @param uins
     *            要取消关注的uin列表
     * @param phones
     *            要取消关注的手机号码列表
     * @param extra
     *            额外的数据，不为空时会随结果一起回传。
     */
    public FollowCancelRequest(QQAppInterface app, List uins, List phones, Object extra) {
        this.app = app;
        this.successPhones = new ArrayList();
        this.successUins = new ArrayList();
        this.phoneList = new ArrayList();
        this.uinList = new ArrayList();
        this.extra = extra;
        if (phones != null && !phones.isEmpty()) {
            this.phoneList.addAll(phones);
        }
        if (uins != null && !uins.isEmpty()) {
            this.uinList.addAll(uins);
        }
        this.handler = (FollowHandler) app.getBusinessHandler(109);
        // Number of successful replies needed before the operation is done. For example, 150 uins
        // and 100 phones give ceil(250 / 100) = 3. With both lists empty it is 0, so the reply to
        // the single empty request finishes the operation.
        batchCount = (int) Math.ceil((phoneList.size() + uinList.size()) * 1F / 100);
    }

    @Override
    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public int getType() {
        // Type 4; a replaceRequest with another request of this type drops this one from the
        // manager's map.
        return 4;
    }

    @Override
    public void sendRequest() {
        if (QLog.isColorLevel()) {
            QLog.i("FollowCancelRequest", 2, "FollowUserRequest send. [reqId] = " + requestId + " [uinListSize] = "
                    + uinList.size() + " [phoneListSize] = " + phoneList.size());
        }
        cmd0x93e$ReqBody body = new cmd0x93e$ReqBody();
        int uinSize = uinList.size();
        int phoneSize = phoneList.size();
        // Counts the entries put into this batch, uins and phones together, and filling stops at
        // 100. In the 150/100 example, batch one takes uins 0-99, batch two uins 100-149 then
        // phones 0-49, and batch three phones 50-99.
        int uinSentTemp = 0;
        // 填充UID
        if (uinSize > uinSentCount) {
            for (int i = uinSentCount; i < uinSize; i++) {
                try {
                    // A string that fails Long.parseLong is left out of the body and not counted
                    // toward the 100.
                    long uin = Long.parseLong((String) uinList.get(i));
                    body.rpt_uint64_uins.add(uin);
                    uinSentTemp++;
                    uinSentCount++;
                    if (uinSentTemp == 100) {
                        break;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // 如果没满一批，填充手机号码
        if (uinSentTemp != 100 && phoneSize > phoneSentCount) {
            String phone = null;
            for (int i = phoneSentCount; i < phoneSize; i++) {
                phone = (String) phoneList.get(i);
                if (!TextUtils.isEmpty(phone)) {
                    body.rpt_bytes_mobiles.add(ByteStringMicro.copyFrom(phone.getBytes()));
                    uinSentTemp++;
                    phoneSentCount++;
                    if (uinSentTemp == 100) {
                        break;
                    }
                }
            }
        }
        // 2366 is 0x93e in decimal, the same command as the service name.
        ToServiceMsg msg = handler.makeOidbPkg("OidbSvc.0x93e_0", 2366, 0, body.toByteArray());
        msg.extraData.putLong("follow_req_id", requestId);
        handler.sendPbReq(msg);
    }

    @Override
    public int handleResponse(ToServiceMsg toService, FromServiceMsg fromService, Object data) {
        if (QLog.isColorLevel()) {
            QLog.d("FollowCancelRequest", 2, "handleFollow isSuccess: " + fromService.isSuccess());
        }
        if (fromService.isSuccess()) {
            cmd0x93e$RspBody body = new cmd0x93e$RspBody();
            int resultCode = handler.parseOidbPkg(fromService, data, body);
            String errMsg = fromService.getBusinessFailMsg();
            if (QLog.isColorLevel()) {
                QLog.d("FollowCancelRequest", 2, "handleFollow resultCode: " + resultCode + ", errMsg: " + errMsg);
            }
            // Only result code 0 counts as success; each successful reply raises successCount by
            // one per batch, not per entry.
            if (resultCode == 0) {
                // 取消成功
                successCount++;
                List succUinList = null;
                List succPhoneList = null;
                if (body.rpt_succ_uins.has()) {
                    succUinList = body.rpt_succ_uins.get();
                }
                if (body.rpt_succ_mobiles.has()) {
                    succPhoneList = body.rpt_succ_mobiles.get();
                }
                // The server's success lists can hold fewer entries than were sent; only the
                // listed ones are accumulated, with uins turned back into decimal strings.
                if (succUinList != null) {
                    for (Long uin : (List<Long>) succUinList) {
                        successUins.add(String.valueOf(uin));
                    }
                }
                if (succPhoneList != null) {
                    for (ByteStringMicro phone : (List<ByteStringMicro>) succPhoneList) {
                        if (phone != null && !phone.isEmpty()) {
                            successPhones.add(phone.toStringUtf8());
                        }
                    }
                }

                // sendRequest reuses the same requestId, so returning 1 keeps this request
                // registered in the manager for the next reply.
                if (successCount >= batchCount) {
                    // 所有批次的请求都已成功返回。
                    if (extra != null) {
                        handler.notifyUI(7, true, new Object[] { successUins, successPhones, extra });
                    } else {
                        handler.notifyUI(5, true, new Object[] { successUins, successPhones });
                    }
                    return 2;
                } else {
                    // 此时发送下一批请求
                    sendRequest();
                    return 1;
                }
            } else {
                // A non-zero result ends the whole operation even after earlier batches succeeded;
                // the partial lists are still reported, with success false.
                if (extra != null) {
                    handler.notifyUI(7, false, new Object[] { successUins, successPhones, extra });
                } else {
                    handler.notifyUI(5, false, new Object[] { successUins, successPhones });
                }
                return 3;
            }
        } else {
            if (extra != null) {
                handler.notifyUI(7, false, new Object[] { successUins, successPhones, extra });
            } else {
                handler.notifyUI(5, false, new Object[] { successUins, successPhones });
            }
            return 3;
        }
    }
}
