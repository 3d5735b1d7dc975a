/*
 * Follows a set of uins and phone numbers through the 0x93d_0 OIDB command, sending them in
 * batches of at most 100 entries, one after another. After a manager assigns an id and calls
 * sendRequest, each successful reply adds one CareInfo per returned success. It then either sends
 * the next batch (returning 1) or, once batchCount replies have arrived, notifies the UI and
 * returns 2. uinSentCount and phoneSentCount keep the list positions, and uins fill a batch before
 * phones. A failed reply ends the operation, reporting the CareInfos gathered so far with a result
 * code.
 */
package com.qq.im.follow.request;

import android.text.TextUtils;

import com.qq.im.follow.CareInfo;
import com.qq.im.follow.FollowHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0x93d.cmd0x93d$ReqBody;
import tencent.im.oidb.cmd0x93d.cmd0x93d$RspBody;

/**
 * 发动加关注请求(0x93d_0)，并解析回包。支持批量请求，如请求的UID和手机号码超过每批100个， 则会将其按照批次拆分成多次请求。
 */
public class FollowUserRequest implements IRequest {

    private long requestId;
    private FollowHandler handler;
    private QQAppInterface app;

    private List uinList;
    private List phoneList;
    /**
     * When non-null, it is passed back with the result and selects notify event 4 instead of 3.
     */
    private Object extra;

    // 已成功加关注的列表。在分批多次发送请求的时候累加。
    private List careInfos;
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
     *            要关注的uin列表
     * @param phones
     *            要关注的手机号码列表
     * @param extra
     *            额外的数据，不为空时会随结果一起回传。
     */
    public FollowUserRequest(QQAppInterface app, List uins, List phones, Object extra) {
        this.app = app;
        this.careInfos = new ArrayList();
        this.uinList = new ArrayList();
        this.phoneList = new ArrayList();
        if (phones != null && !phones.isEmpty()) {
            this.phoneList.addAll(phones);
        }
        if (uins != null && !uins.isEmpty()) {
            this.uinList.addAll(uins);
        }
        this.extra = extra;
        this.handler = (FollowHandler) app.getBusinessHandler(109);
        // For example, 30 uins and 120 phones give ceil(150 / 100) = 2 replies to wait for. Empty
        // lists give 0, so the reply to one empty request completes the operation.
        batchCount = (int) Math.ceil((phoneList.size() + uinList.size()) * 1F / 100);
    }

    @Override
    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public int getType() {
        // Type 3; a replaceRequest with another type-3 request drops this one from the manager.
        return 3;
    }

    @Override
    public void sendRequest() {
        if (QLog.isColorLevel()) {
            QLog.i("FollowUserRequest", 2, "FollowUserRequest send. [reqId] = " + requestId + " [uinListSize] = " + uinList.size()
                    + " [phoneListSize] = " + phoneList.size());
        }
        cmd0x93d$ReqBody body = new cmd0x93d$ReqBody();
        int uinSize = uinList.size();
        int phoneSize = phoneList.size();
        // Shared counter for uins and phones in this batch. With 30 uins and 120 phones, batch one
        // holds all 30 uins plus phones 0-69, and batch two holds phones 70-119.
        int uinSentTemp = 0;
        // 填充UID
        if (uinSize > uinSentCount) {
            for (int i = uinSentCount; i < uinSize; i++) {
                try {
                    // A non-numeric string is left out of the body and does not count toward the
                    // 100.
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
                // Empty phone strings are skipped and not counted.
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
        // 2365 is 0x93d in decimal, the same command as the service name.
        ToServiceMsg msg = handler.makeOidbPkg("OidbSvc.0x93d_0", 2365, 0, body.toByteArray());
        msg.extraData.putLong("follow_req_id", requestId);
        handler.sendPbReq(msg);
    }

    @Override
    public int handleResponse(ToServiceMsg toService, FromServiceMsg fromService, Object data) {
        if (QLog.isColorLevel()) {
            QLog.d("FollowUserRequest", 2, "handleFollow isSuccess: " + fromService.isSuccess());
        }
        if (fromService.isSuccess()) {
            cmd0x93d$RspBody body = new cmd0x93d$RspBody();
            int resultCode = handler.parseOidbPkg(fromService, data, body);
            String errMsg = fromService.getBusinessFailMsg();
            if (QLog.isColorLevel()) {
                QLog.d("FollowUserRequest", 2, "handleFollow resultCode: " + resultCode + ", errMsg: " + errMsg);
            }
            // resultCode comes from the latest reply only, so the final notification carries 0 or
            // 1205 from the last batch.
            if (resultCode == 0 || resultCode == 1205) {
                // 1205的回应也按成功处理。
                successCount++;
                List succUinList = null;
                List succPhoneList = null;
                if (body.rpt_succ_uins.has()) {
                    succUinList = body.rpt_succ_uins.get();
                }
                if (body.rpt_succ_mobiles.has()) {
                    succPhoneList = body.rpt_succ_mobiles.get();
                }
                // Each returned uin becomes a CareInfo with only uin set, and each returned mobile
                // one with only phoneNum set.
                if (succUinList != null) {
                    for (Long uin : (List<Long>) succUinList) {
                        CareInfo careInfo = new CareInfo();
                        careInfo.uin = String.valueOf(uin);
                        careInfos.add(careInfo);
                    }
                }
                if (succPhoneList != null) {
                    for (ByteStringMicro phone : (List<ByteStringMicro>) succPhoneList) {
                        CareInfo careInfo = new CareInfo();
                        careInfo.phoneNum = String.valueOf(phone.toStringUtf8());
                        careInfos.add(careInfo);
                    }
                }

                // The next batch reuses the same request id, so the manager keeps this request
                // while 1 is returned.
                if (successCount >= batchCount) {
                    // 所有批次的请求都已成功返回。整个过程完成。
                    if (extra != null) {
                        handler.notifyUI(4, true, new Object[] { careInfos, extra, resultCode });
                    } else {
                        handler.notifyUI(3, true, new Object[] { careInfos, resultCode });
                    }
                    return 2;
                } else {
                    // 此时发送下一批请求
                    sendRequest();
                    return 1;
                }
            } else {
                // The server's code, anything other than 0 or 1205, is passed to the UI with
                // success false.
                if (extra != null) {
                    handler.notifyUI(4, false, new Object[] { careInfos, extra, resultCode });
                } else {
                    handler.notifyUI(3, false, new Object[] { careInfos, resultCode });
                }
                return 3;
            }
        } else {
            // A transport-level failure has no server result code, so 3000 is reported in its
            // place.
            if (extra != null) {
                handler.notifyUI(4, false, new Object[] { careInfos, extra, 3000 });
            } else {
                handler.notifyUI(3, false, new Object[] { careInfos, 3000 });
            }
            return 3;
        }
    }
}
