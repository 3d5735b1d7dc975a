package com.qq.im.contact;

import com.qq.im.contact.data.FanRelationInfoResult;
import com.qq.im.contact.data.Fans;
import com.tencent.mobileqq.activity.contacts.ContactCountManager;
import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import tencent.im.oidb.cmd0x940.cmd0x940$FansItem;
import tencent.im.oidb.cmd0x940.cmd0x940$Profile;
import tencent.im.oidb.cmd0x940.cmd0x940$ReqBody;
import tencent.im.oidb.cmd0x940.cmd0x940$RspBody;
import tencent.im.oidb.cmd0x948.cmd0x948$CheckResult;
import tencent.im.oidb.cmd0x948.cmd0x948$RspBody;
import tencent.im.oidb.cmd0x964.cmd0x964$ReqBody;
import tencent.im.oidb.cmd0x964.cmd0x964$RspBody;
import tencent.im.s2c.msgtype0x210.submsgtype0x6f.SubMsgType0x6f$QimFriendNotify;

public class FansHandler extends BusinessHandler {

    public FansHandler(QQAppInterface app) {
        super(app);
    }

    /*
     * @Description: 拉取我的粉丝列表
     * @Param: [count:本次拉取的数量, pullCookie:分页cookie, 第一次为null]
     * @Return: void
     */
    public void requestFansList(int count, byte[] pullCookie) {
        // A null or empty cookie counts as a first-page pull, and this flag travels with the
        // request so the response handler can tell pages apart.
        boolean isPaging = (pullCookie != null && pullCookie.length != 0);
        if (QLog.isColorLevel()) {
            QLog.d("FansHandler", QLog.CLR,"GetFansList| count=", count, ", isPaging=", isPaging);
        }

        cmd0x940$ReqBody req = new cmd0x940$ReqBody();
        String uin = this.app.getCurrentAccountUin();
        try {
            // Long.valueOf throws on a uin that is not numeric; the catch below then logs it and
            // no request is sent.
            req.uint64_req_uin.set(Long.valueOf(uin).longValue());	//用户uin，请求者自身
            req.uint64_account_type.set(1L); 	//用户类型
            req.uint32_req_num.set(count);		//请求粉丝数量
            req.uint32_fans_type.set(1);		//请求的关系类型
            // An empty non-null cookie is still sent, even though the request is treated as a
            // first page.
            if (pullCookie != null) {
                req.bytes_cookies.set(ByteStringMicro.copyFrom(pullCookie));
            }
            ToServiceMsg toServiceMsg = createToServiceMsg("OidbSvc.0x940_0", 2368, 0, req.toByteArray());
            toServiceMsg.extraData.putBoolean("isPaging", isPaging);
            this.sendPbReq(toServiceMsg);

        } catch (Exception e) {
            e.printStackTrace();
            QLog.e("FansHandler", 1,"GetFansList| error: ", e.getMessage());
        }
    }

    /*
     * @Description: 查询指定用户是否粉丝-处理
     * @Param: [toMsg, fromMsg, object]
     * @Return: void
     */
    private void handleGetFansInfo(ToServiceMsg toMsg, FromServiceMsg fromMsg, Object object) {
        if (QLog.isColorLevel()) {
            QLog.d("FansHandler", 2, "handleGetFansInfo|res:" + fromMsg.isSuccess());
        }
        if (fromMsg.isSuccess()) {
            cmd0x948$RspBody response = new cmd0x948$RspBody();
            int resultCode = parseOidbPkg(fromMsg, object, response);
            if (resultCode == 0) {
                // The results keep the server's order, with one entry per checked uin.
                List<FanRelationInfoResult> fanRelationInfoResultList = new ArrayList<>(response.rpt_result_list.size());
                for (int i = 0; i < response.rpt_result_list.size(); i ++) {
                    FanRelationInfoResult fanRelationInfoResult = new FanRelationInfoResult();
                    cmd0x948$CheckResult checkResult = response.rpt_result_list.get(i);
                    fanRelationInfoResult.value = checkResult.int64_result.get();
                    fanRelationInfoResult.uin = checkResult.uint64_uin.get();
                    fanRelationInfoResultList.add(fanRelationInfoResult);
                }
                this.notifyUI(4, true, fanRelationInfoResultList);
            } else {
                // On a parse failure a single placeholder entry with uin and value 0 carries the
                // result code to observers.
                List<FanRelationInfoResult> fanRelationInfoResultList = new ArrayList<>();
                FanRelationInfoResult fanRelationInfoResult = new FanRelationInfoResult();
                fanRelationInfoResult.uin = 0l;
                fanRelationInfoResult.value = 0l;
                fanRelationInfoResult.resultCode = resultCode;
                fanRelationInfoResultList.add(fanRelationInfoResult);
                this.notifyUI(4, false, fanRelationInfoResultList);
            }
        }
    }

    /*
    * @Description: 拉取我的粉丝列表-处理
    * @Param: [toMsg, fromMsg, object]
    * @Return: void
    */
    private void handleGetFansList(ToServiceMsg toMsg, FromServiceMsg fromMsg, Object object) {
        FansManager fansManager = (FansManager) this.app.getManager(218);
        // The paging flag is read back from the request, because the response does not say which
        // page it answers.
        boolean isPaging = toMsg.extraData.getBoolean("isPaging");
        if (fromMsg.isSuccess()) {
            cmd0x940$RspBody response = new cmd0x940$RspBody();
            int resultCode = parseOidbPkg(fromMsg, object, response);
            if (resultCode == 0) {
                long totalFansNum = response.uint64_total_fans.get(); // 总共有多少个粉丝
                long unreadNum = response.uint64_unread_count.get(); // 未读粉丝数量
                long readTime = response.uint64_read_time.get(); // 上次我查看粉丝列表的时间
                byte[] cookie = response.bytes_cookies.get().toByteArray(); // 拉取数据的cookie
                List<cmd0x940$FansItem> fans = response.rpt_fans_list.get();
                if (QLog.isColorLevel()) {
                    QLog.d("FansHandler", QLog.CLR, "HandleGetFansList| totalFans=", totalFansNum,
                            ", unreadCount=", unreadNum, ", last read time=", readTime);
                }

                String fansUin = String.valueOf(response.uint64_uin.get());
                // A response for a different account than the one signed in is dropped with no
                // save and no UI notification.
                if (!fansUin.equals(this.app.getCurrentAccountUin())) {
                    return;
                }

                // fans.size() runs before the null check below, so the null branch of that check
                // is never reached with a null list.
                ArrayList<Fans> fansList = new ArrayList<>(fans.size());
                if (fans != null && !fans.isEmpty()) {
                    for (cmd0x940$FansItem fansItem : fans) {
                        // Items without a profile are skipped, so fansList may hold fewer entries
                        // than the server sent.
                        if (fansItem.msg_uin_profile.has()) {
                            String uin = String.valueOf(fansItem.uint64_uin.get());

                            // An existing cached Fans object is updated in place, so observers
                            // holding it see the new fields.
                            Fans fansData = fansManager.getFans(uin);
                            if (fansData == null) {
                                fansData = new Fans();
                            }
                            cmd0x940$Profile uinProfile = fansItem.msg_uin_profile.get();
                            fansData.uin = uin;
                            fansData.accountType = (int) fansItem.uint64_account_type.get();
                            fansData.nickname = uinProfile.bytes_nick_name.get().toStringUtf8();
                            fansData.smartName = uinProfile.bytes_smart_name.get().toStringUtf8();
                            fansData.gender = uinProfile.uint32_gender.get();
                            fansData.nickInfo = uinProfile.bytes_nick_info.get().toByteArray();
                            fansData.fanTime = uinProfile.uint64_fan_time.get(); // 成为该粉丝的时间
                            fansData.careFlag = (int) uinProfile.uint64_care_flag.get();
                            fansData.recommendInfo = uinProfile.bytes_recommend_info.get().toByteArray();
                            fansData.coverStory = uinProfile.bytes_cover_story.get().toStringUtf8();

                            fansList.add(fansData);
                        }
                    }
                    // Saving happens only when the page has items; an empty page leaves the stored
                    // list and cookie as they were.
                    fansManager.onPullSuccess(fansList, cookie, isPaging);
                }

                // Totals, unread count and read time come only from the first page; later pages
                // may not reset them.
                if (!isPaging) {
                    boolean needSavePrefs = false; // 是否需要保存
                    // Prefs are written once, and only if one of the three values changed.
                    if (fansManager.getTotalFans() != totalFansNum) {
                        needSavePrefs = true;
                        fansManager.setTotalFans(totalFansNum); // 保存粉丝总数
                    }
                    if (fansManager.getReadTime() != readTime) {
                        needSavePrefs = true;
                        fansManager.setReadTime(readTime); // 我上次查看粉丝的时间
                    }
                    if (fansManager.getUnreadCount() != unreadNum) {
                        needSavePrefs = true;
                        fansManager.setUnreadCount(unreadNum); // 保存未读粉丝数量
                    }
                    if (needSavePrefs) {
                        fansManager.savePrefs();
                    }

                    ContactCountManager contactCountManager = (ContactCountManager) app.getManager(225);
                    contactCountManager.updateFansTotalCount(totalFansNum);
                    // The unread count is narrowed to int here, so values above Integer.MAX_VALUE
                    // would wrap.
                    contactCountManager.updateFansUnreadCount((int) unreadNum);
                }

                // Observers get the list, the cookie and the paging flag in that order, and
                // failure notices use the same three slots with null data.
                this.notifyUI(1, true, new Object[]{fansList, cookie, Boolean.valueOf(isPaging)});

            } else {
                if (QLog.isColorLevel()) {
                    QLog.w("FansHandler", QLog.CLR, "HandleGetFansList| parse pkg result=" + resultCode);
                }
                // The manager is told about both parse failures and transport failures, along with
                // whether a page or the first load failed.
                fansManager.onPullFailed(isPaging);
                this.notifyUI(1, false, new Object[]{null, null, Boolean.valueOf(isPaging)});
            }
        } else {
            if (QLog.isColorLevel()) {
                QLog.w("FansHandler", QLog.CLR, "HandleGetFansList| response result code=" + fromMsg.getResultCode());
            }
            fansManager.onPullFailed(isPaging);
            this.notifyUI(1, false, new Object[]{null, null, Boolean.valueOf(isPaging)});
        }

    }

    /*
     * @Description: 上报我的粉丝列表已读
     * @Param: []
     * @Return: void
     */
    public void reportFansListRead() {
        if (QLog.isColorLevel()) {
            QLog.d("FansHandler", QLog.CLR, "reportFansListRead");
        }

        cmd0x964$ReqBody req = new cmd0x964$ReqBody();
        String uin = this.app.getCurrentAccountUin();
        try {
            req.uint64_from_uin.set(Long.valueOf(uin).longValue());
            ToServiceMsg toServiceMsg = this.createToServiceMsg("OidbSvc.0x964_0", 2404, 0, req.toByteArray());
            this.sendPbReq(toServiceMsg);

        } catch (Exception e) {
            e.printStackTrace();
            QLog.e("FansHandler", 1,"reportFansListRead| error: ", e.getMessage());
        }

        FansManager fansManager = (FansManager) this.app.getManager(218);
        // The local read time is set at once from server time, before the response arrives, and
        // the server's own time replaces it when the response comes back.
        fansManager.setReadTime(NetConnInfoCenter.getServerTimeMillis());
    }

    /*
     * @Description: 上报我的粉丝列表已读-处理
     * @Param: [toMsg, fromMsg, object]
     * @Return: void
     */
    private void handleReportFansListRead(ToServiceMsg toMsg, FromServiceMsg fromMsg, Object object) {
        if (fromMsg.isSuccess()) {
            cmd0x964$RspBody response = new cmd0x964$RspBody();
            int resultCode = parseOidbPkg(fromMsg, object, response);
            if (resultCode == 0) {
                long readTime = response.uint64_read_time.get();
                if (QLog.isColorLevel()) {
                    QLog.d("FansHandler", QLog.CLR, "HandleReportFansListRead| read time=", readTime);
                }
                FansManager fansManager = (FansManager) this.app.getManager(218);
                // The server's read time is saved to prefs only on a successful response; a
                // failure keeps the local estimate set when reading was reported.
                fansManager.setReadTime(readTime);
                fansManager.savePrefs();
            }
        } else {
            if (QLog.isColorLevel()) {
                QLog.w("FansHandler", QLog.CLR, "HandleReportFansListRead| response result code=" + fromMsg.getResultCode());
            }
        }
    }

    @Override
    public void onReceive(ToServiceMsg toMsg, FromServiceMsg fromMsg, Object object) {
        if (toMsg == null || fromMsg == null) {
            return;
        }
        String command = fromMsg.getServiceCmd();
        if (QLog.isColorLevel()) {
            QLog.d("FansHandler", QLog.CLR, "FansHandler|" + command);
        }
        // Commands outside the supported set are ignored before they are dispatched.
        if (!this.isSupportedCmd(command)) {
            return;
        }
        if (command.equals("OidbSvc.0x940_0")) {
            this.handleGetFansList(toMsg, fromMsg, object);
        } else if (command.equals("OidbSvc.0x964_0")) {
            this.handleReportFansListRead(toMsg, fromMsg, object);
        } else if (command.equals("OidbSvc.0x948_0")) {
            this.handleGetFansInfo(toMsg, fromMsg, object);
        }
    }

    @Override
    protected Class getObserverClass() {
        return FansObserver.class;
    }


    @Override
    protected boolean isSupportedCmd(String cmd) {
        // The command set is filled on first use and must list every command that onReceive
        // dispatches.
        if (this.cmdSet == null) {
            this.cmdSet = new HashSet();
            this.cmdSet.add("OidbSvc.0x940_0");
            this.cmdSet.add("OidbSvc.0x964_0");
            this.cmdSet.add("OidbSvc.0x948_0");
        }

        return this.cmdSet.contains(cmd);
    }

    /*
     * @Description: 处理OnlinePush粉丝信息
     * @Param: [pushmsg:粉丝信息]
     * @Return: void
     */
    public void handleOnlinePushFans(SubMsgType0x6f$QimFriendNotify pushmsg) {
        int opType = pushmsg.uint32_op_type.get(); // 变化类型
        List<Long> uinList = pushmsg.rpt_uint64_uins.get(); // 与本次变化相关的粉丝uin列表
        long unreadNum = pushmsg.uint64_fans_unread_count.get(); // 未读粉丝数量
        long totalNum = pushmsg.uint64_fans_total_count.get(); // 总共有多少个粉丝
        if (QLog.isColorLevel()) {
            QLog.d("FansHandler", QLog.CLR, "HandleOnlinePushFans|opType=", opType, ", unreadCount=",
                    unreadNum, ", totalCount=", totalNum, ", size=", uinList.size());
        }
        // uins stays null when the push lists no fans, and both the manager and observers receive
        // that null.
        String[] uins = null;
        if (uinList != null && !uinList.isEmpty()) {
            int length = uinList.size();
            uins = new String[length];
            for (int i = 0; i < length; i++) {
                uins[i] = String.valueOf(uinList.get(i));
            }
        }

        // The manager applies the pushed totals and op type before observers are told, so the UI
        // can read the updated state.
        FansManager fansManager = (FansManager) app.getManager(218);
        fansManager.onFansUpdate(totalNum, unreadNum, opType, uins);
        this.notifyUI(3, true,new Object[]{Integer.valueOf(opType), uins});
    }

}
