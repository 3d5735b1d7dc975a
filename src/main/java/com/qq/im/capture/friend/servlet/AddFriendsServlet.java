/*
 * Builds and decodes three kinds of OIDB requests through an MSF servlet: adding a batch of
 * friends (0xa7f), fetching a paged list of pending requests (0xa7e), and fetching per-friend
 * nickname, cover story and video entries (0xac1). Each static start method packs its arguments
 * into a NewIntent with a request-type code (102, 103 or 104). onSend dispatches on that code to a
 * builder, which wraps a protobuf body in an OIDBSSOPkg and frames it with a 4-byte length prefix.
 * onReceive dispatches on the service command string to a handler. The handler strips the prefix,
 * checks the service result code and the OIDB result, parses the body, passes data to the
 * QIMFriendManager from manager slot 11 where it applies, and reports to AddFriendsObserver. The
 * pending-list handler re-issues its own request with the returned cookie until the server sends
 * an empty one.
 */
package com.qq.im.capture.friend.servlet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qq.im.Friend.notify.FriendNotifyInfo;
import com.qq.im.Friend.notify.VideoInfo;
import com.qq.im.capture.QIMManager;
import com.qq.im.capture.friend.QIMFriendManager;
import com.qq.im.capture.friend.data.PendingReq;
import com.qq.im.capture.friend.observer.AddFriendsObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import mqq.app.MSFServlet;
import mqq.app.NewIntent;
import mqq.app.Packet;

import tencent.im.oidb.cmd0xa7e.cmd0xa7e$ReqBody;
import tencent.im.oidb.cmd0xa7e.cmd0xa7e$RspBody;
import tencent.im.oidb.cmd0xa7f$FriendInfo;
import tencent.im.oidb.cmd0xa7f$ReqBody;
import tencent.im.oidb.cmd0xa7f$ReqFriendInfo;
import tencent.im.oidb.cmd0xa7f$RspBody;
import tencent.im.oidb.cmd0xac1$FrdInfo;
import tencent.im.oidb.cmd0xac1$LoginSig;
import tencent.im.oidb.cmd0xac1$ReqBody;
import tencent.im.oidb.cmd0xac1$RspBody;
import tencent.im.oidb.cmd0xac1$VideoInfo;
import tencent.im.oidb.oidb_sso$OIDBSSOPkg;

public class AddFriendsServlet extends MSFServlet {
    /**
     * Queues request type 104. A qqUin of 0 means sendTransDataRequest attaches no login
     * signature, so only the uin reaches the server.
     */
    public static void startTransDataRequest(QQAppInterface app, long uin, long qqUin) {
        NewIntent newIntent = new NewIntent(app.getApplication(), AddFriendsServlet.class);
        newIntent.putExtra("param_req_uin", uin);
        newIntent.putExtra("param_req_qquin", qqUin);
        newIntent.putExtra("param_req_type", 104);
        app.startServlet(newIntent);
        if (QLog.isColorLevel()) {
            QLog.d("AddFriendsServlet", 2, "startServlet transDataRequest");
        }
    }

    /**
     * Rejects null arrays, an empty uin array or unequal lengths by returning silently: nothing is
     * sent and no observer hears about it. sendBatchAddFriendsRequest indexes all three arrays
     * with the same index and relies on this check for equal lengths.
     */
    public static void startBatchAddFriendRequests(QQAppInterface app, long[] uins, long[] groupIds, String[] remarkNames) {
        if (uins == null || groupIds == null || remarkNames == null || uins.length == 0) {
            if (QLog.isColorLevel()) {
                QLog.d("AddFriendsServlet", 2, "batchAddFriendRequests param is null");
            }
            return;
        }
        int length = uins.length;
        if (length != groupIds.length || length != remarkNames.length) {
            if (QLog.isColorLevel()) {
                QLog.d("AddFriendsServlet", 2, "batchAddFriendRequests params length not same");
            }
            return;
        }
        NewIntent newIntent = new NewIntent(app.getApplication(), AddFriendsServlet.class);
        newIntent.putExtra("param_req_type", 102);
        newIntent.putExtra("param_req_uins", uins);
        newIntent.putExtra("param_req_groupid", groupIds);
        newIntent.putExtra("param_req_remarkName", remarkNames);
        app.startServlet(newIntent);
    }

    @Override
    public void onSend(Intent intent, Packet packet) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            int reqType = extras.getInt("param_req_type", 0);
            if (reqType == 102) {
                if (QLog.isColorLevel()) {
                    QLog.d("AddFriendsServlet", 2, "req send BATCH_ADD_FRIENDS");
                }
                sendBatchAddFriendsRequest(intent, packet);
            } else if (reqType == 103) {
                sendUndecidedListRequest(intent, packet);
            } else if (reqType == 104) {
                if (QLog.isColorLevel()) {
                    QLog.d("AddFriendsServlet", 2, "req send CMD_ID_REQ_TRANS_DATA");
                }
                try {
                    sendTransDataRequest(intent, packet);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Puts the uin in the 0xac1 body. Only when qqUin is non-zero does it fetch a login signature
     * for that account and attach it with fixed type and appid values. A null signature throws
     * before the SSO command or any send data is set on the packet.
     */
    private void sendTransDataRequest(Intent intent, Packet packet) throws IllegalAccessException {
        long uin = intent.getLongExtra("param_req_uin", 0);
        long qqUin = intent.getLongExtra("param_req_qquin", 0);
        oidb_sso$OIDBSSOPkg oidb_sso_oidbssopkg = new oidb_sso$OIDBSSOPkg();
        cmd0xac1$ReqBody cmd0xac1_reqbody = new cmd0xac1$ReqBody();
        cmd0xac1_reqbody.uint64_uin.set(uin);
        if (qqUin != 0) {
            cmd0xac1$LoginSig cmd0xac1_loginsig = new cmd0xac1$LoginSig();
            cmd0xac1_loginsig.uint32_type.set(8);
            cmd0xac1_loginsig.uint32_appid.set(1600001287);
            byte[] loginSig = RelationRecommendHandler.getLoginSig((QQAppInterface) getAppRuntime(), qqUin, true);
            if (loginSig != null) {
                cmd0xac1_loginsig.bytes_sig.set(ByteStringMicro.copyFrom(loginSig));
                cmd0xac1_reqbody.msg_login_sig_for_qq.set(cmd0xac1_loginsig);
            } else {
                throw new IllegalAccessException("no LoginSig bytes found");
            }
        }
        // 2753 is the decimal form of 0xac1, matching the SSO command set below. The other
        // builders follow the same rule: 0xa7f is 2687 and 0xa7e is 2686.
        oidb_sso_oidbssopkg.uint32_command.set(2753);
        oidb_sso_oidbssopkg.uint32_service_type.set(0);
        oidb_sso_oidbssopkg.uint32_result.set(0);
        oidb_sso_oidbssopkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(cmd0xac1_reqbody.toByteArray()));
        packet.setSSOCommand("OidbSvc.0xac1");
        byte[] toByteArray = oidb_sso_oidbssopkg.toByteArray();
        // the length prefix counts its own 4 bytes
        ByteBuffer allocate = ByteBuffer.allocate(toByteArray.length + 4);
        // ByteBuffer writes the int big-endian. For example, a 30-byte package gives a 34-byte
        // buffer that starts with the int 34.
        allocate.putInt(toByteArray.length + 4);
        allocate.put(toByteArray);
        packet.putSendData(allocate.array());
    }

    @Override
    public void onReceive(Intent intent, FromServiceMsg fromServiceMsg) {
        String serviceCmd = fromServiceMsg.getServiceCmd();
        if (serviceCmd != null) {
            if (QLog.isColorLevel()) {
                boolean isSuccess = fromServiceMsg.isSuccess();
                QLog.d("AddFriendsServlet", 2, new StringBuilder()
                        .append("resp:")
                        .append(serviceCmd)
                        .append(" is ")
                        .append(isSuccess ? "" : "not")
                        .append(" success")
                        .toString());
            }
            if (serviceCmd.equals("OidbSvc.0xa7f")) {
                handleBatchAddFriendsResp(intent, fromServiceMsg);
            } else if (serviceCmd.equals("OidbSvc.0xa7e")) {
                handleUndecidedListResp(intent, fromServiceMsg);
            } else if (serviceCmd.equals("OidbSvc.0xac1")) {
                handleTransDataResp(intent, fromServiceMsg);
            }
        }
    }

    /**
     * isSuccess starts true and is cleared only by a non-1000 result code. Every path ends in
     * exactly one notification for event 106, and only the fully parsed path reports success.
     */
    private void handleTransDataResp(Intent intent, FromServiceMsg fromServiceMsg) {
        boolean isSuccess = true;
        if (QLog.isColorLevel()) {
            QLog.d("AddFriendsServlet", 2, "handleReqTransDataResp 0xac1 " + fromServiceMsg.getResultCode());
        }
        // Only result code 1000 from the service is treated as a usable response; anything else is
        // logged and observers hear a failure.
        if (fromServiceMsg.getResultCode() != 1000) {
            isSuccess = false;
        }
        if (isSuccess) {
            try {
                oidb_sso$OIDBSSOPkg oidb_sso_oidbssopkg = new oidb_sso$OIDBSSOPkg();
                ByteBuffer wrap = ByteBuffer.wrap(fromServiceMsg.getWupBuffer());
                // The prefix includes its own 4 bytes, so 4 is subtracted to get the package
                // length. For example, a prefix of 34 yields a 30-byte array read from the bytes
                // after the prefix.
                byte[] pkgBytes = new byte[(wrap.getInt() - 4)];
                wrap.get(pkgBytes);
                oidb_sso_oidbssopkg.mergeFrom(pkgBytes);
                int result = oidb_sso_oidbssopkg.uint32_result.get();
                // A non-zero OIDB result or a missing body aborts with a failure for event 106.
                if (result != 0 || !oidb_sso_oidbssopkg.bytes_bodybuffer.has() || oidb_sso_oidbssopkg.bytes_bodybuffer.get() == null) {
                    if (QLog.isColorLevel()) {
                        QLog.d("AddFriendsServlet", 2, "handleReqTransDataResp 0xac1 error ", Integer.valueOf(result));
                    }
                    notifyObserver(intent, 106, false, null, AddFriendsObserver.class);
                    return;
                }
                byte[] bodyBytes = oidb_sso_oidbssopkg.bytes_bodybuffer.get().toByteArray();
                cmd0xac1$RspBody cmd0xac1_rspbody = new cmd0xac1$RspBody();
                cmd0xac1_rspbody.mergeFrom(bodyBytes);
                // Each FrdInfo in the response becomes one FriendNotifyInfo, in response order.
                // Fields absent on the wire are left at the object's defaults. An empty or absent
                // rpt_frd_info still produces an empty list, which is handed on below.
                List<FriendNotifyInfo> arrayList = new ArrayList(3);
                if (cmd0xac1_rspbody.rpt_frd_info.has()) {
                    for (cmd0xac1$FrdInfo cmd0xac1_frdinfo : cmd0xac1_rspbody.rpt_frd_info.get()) {
                        FriendNotifyInfo friendNotifyInfo = new FriendNotifyInfo();
                        if (cmd0xac1_frdinfo.uint64_frd_uin.has()) {
                            friendNotifyInfo.fromUin = String.valueOf(cmd0xac1_frdinfo.uint64_frd_uin.get());
                        }
                        if (cmd0xac1_frdinfo.bytes_nick.has()) {
                            friendNotifyInfo.nickName = cmd0xac1_frdinfo.bytes_nick.get().toStringUtf8();
                        }
                        if (cmd0xac1_frdinfo.bytes_coverstory.has()) {
                            friendNotifyInfo.coverStory = cmd0xac1_frdinfo.bytes_coverstory.get().toStringUtf8();
                        }
                        if (cmd0xac1_frdinfo.rpt_msg_video_info.has()) {
                            // Video entries are gathered in a local list and appended in one
                            // addAll, keeping their response order. An entry missing both id and
                            // cover URL is still added with default fields.
                            List<VideoInfo> videoInfos = new ArrayList(3);
                            List<cmd0xac1$VideoInfo> rspVideoInfos = cmd0xac1_frdinfo.rpt_msg_video_info.get();
                            if (rspVideoInfos != null) {
                                for (cmd0xac1$VideoInfo cmd0xac1_videoinfo : rspVideoInfos) {
                                    VideoInfo videoInfo = new VideoInfo();
                                    if (cmd0xac1_videoinfo.bytes_vid.has()) {
                                        videoInfo.videoId = cmd0xac1_videoinfo.bytes_vid.get().toStringUtf8();
                                    }
                                    if (cmd0xac1_videoinfo.bytes_video_cover_url.has()) {
                                        videoInfo.videoCoverUrl = cmd0xac1_videoinfo.bytes_video_cover_url.get().toStringUtf8();
                                    }
                                    videoInfos.add(videoInfo);
                                }
                                friendNotifyInfo.videoInfos.addAll(videoInfos);
                            }
                        }
                        arrayList.add(friendNotifyInfo);
                    }
                }
                // The list is handed to the manager only when slot 11 returns one. Observers are
                // still told of success when the manager is absent.
                QIMFriendManager qIMFriendManager = (QIMFriendManager) QIMManager.getInstance().getManager(11);
                if (qIMFriendManager != null) {
                    if (QLog.isColorLevel()) {
                        QLog.d("AddFriendsServlet", 1, "[decided] handleReqTransDataResp 0xac1 = ", Integer.valueOf(arrayList.size()));
                    }
                    qIMFriendManager.setAddFriendNotifyInfo(arrayList);
                }
                notifyObserver(intent, 106, isSuccess, null, AddFriendsObserver.class);
            } catch (InvalidProtocolBufferMicroException e) {
                if (QLog.isColorLevel()) {
                    QLog.d("AddFriendsServlet", 2, "handleReqTransDataResp 0xac1 exception =", e);
                }
                notifyObserver(intent, 106, false, null, AddFriendsObserver.class);
            }
        } else {
            QLog.d("AddFriendsServlet", 2, "handleReqTransDataResp 0xac1 response.code = " + fromServiceMsg.getResultCode());
            notifyObserver(intent, 106, false, null, AddFriendsObserver.class);
        }
    }

    /**
     * Entries at the same index of the three arrays form one ReqFriendInfo, in array order. A null
     * or empty remark leaves bytes_remark_name unset. A non-empty remark is encoded with the
     * platform default charset, which is UTF-8 on Android.
     */
    private void sendBatchAddFriendsRequest(Intent intent, Packet packet) {
        long[] uins = intent.getLongArrayExtra("param_req_uins");
        long[] groupIds = intent.getLongArrayExtra("param_req_groupid");
        String[] stringArrayExtra = intent.getStringArrayExtra("param_req_remarkName");
        int length = uins.length;
        List arrayList = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            cmd0xa7f$ReqFriendInfo cmd0xa7f_reqfriendinfo = new cmd0xa7f$ReqFriendInfo();
            cmd0xa7f_reqfriendinfo.uint64_uin.set(uins[i]);
            cmd0xa7f_reqfriendinfo.uint64_group_id.set(groupIds[i]);
            if (!TextUtils.isEmpty(stringArrayExtra[i])) {
                cmd0xa7f_reqfriendinfo.bytes_remark_name.set(ByteStringMicro.copyFrom(stringArrayExtra[i].getBytes()));
            }
            arrayList.add(cmd0xa7f_reqfriendinfo);
        }
        cmd0xa7f$ReqBody cmd0xa7f_reqbody = new cmd0xa7f$ReqBody();
        cmd0xa7f_reqbody.rpt_frd_info.set(arrayList);
        oidb_sso$OIDBSSOPkg oidb_sso_oidbssopkg = new oidb_sso$OIDBSSOPkg();
        oidb_sso_oidbssopkg.uint32_command.set(2687);
        oidb_sso_oidbssopkg.uint32_service_type.set(0);
        oidb_sso_oidbssopkg.uint32_result.set(0);
        oidb_sso_oidbssopkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(cmd0xa7f_reqbody.toByteArray()));
        packet.setSSOCommand("OidbSvc.0xa7f");
        byte[] toByteArray = oidb_sso_oidbssopkg.toByteArray();
        ByteBuffer allocate = ByteBuffer.allocate(toByteArray.length + 4);
        allocate.putInt(toByteArray.length + 4);
        allocate.put(toByteArray);
        packet.putSendData(allocate.array());
    }

    /**
     * The same Bundle goes to every notification. It is filled with param_response_uins only when
     * at least one friend entry comes back with error code 0, and that is also the only case
     * reported as success.
     */
    private void handleBatchAddFriendsResp(Intent intent, FromServiceMsg fromServiceMsg) {
        Bundle bundle = new Bundle();
        boolean isSuccess = false;
        String str = "AddFriendsServlet";
        if (fromServiceMsg.getResultCode() == 1000) {
            // The package object is created before parsing. After a parse error it is still
            // non-null, so it goes on to the result check with whatever fields were merged before
            // the failure.
            oidb_sso$OIDBSSOPkg oidb_sso_oidbssopkg = null;
            try {
                oidb_sso_oidbssopkg = new oidb_sso$OIDBSSOPkg();
                ByteBuffer wrap = ByteBuffer.wrap(fromServiceMsg.getWupBuffer());
                byte[] pkgBytes = new byte[(wrap.getInt() - 4)];
                wrap.get(pkgBytes);
                oidb_sso_oidbssopkg.mergeFrom(pkgBytes);
            } catch (InvalidProtocolBufferMicroException e) {
                if (QLog.isColorLevel()) {
                    QLog.d(str, 2, "handleBatchAddFiendsRsp error=", e);
                }
            }
            if (oidb_sso_oidbssopkg != null) {
                int result = oidb_sso_oidbssopkg.uint32_result.get();
                // A non-zero OIDB result or a missing body is only logged here. Control falls
                // through to the final notification, which reports failure.
                if (result != 0 || !oidb_sso_oidbssopkg.bytes_bodybuffer.has() || oidb_sso_oidbssopkg.bytes_bodybuffer.get() == null) {
                    QLog.e(str, 1, "handleBatchAddFiendsRsp err result" + result);
                } else {
                    try {
                        cmd0xa7f$RspBody cmd0xa7f_rspbody = new cmd0xa7f$RspBody();
                        cmd0xa7f_rspbody.mergeFrom(oidb_sso_oidbssopkg.bytes_bodybuffer.get().toByteArray());
                        long errorCode = cmd0xa7f_rspbody.uint64_error_code.get();
                        List<cmd0xa7f$FriendInfo> list = cmd0xa7f_rspbody.rpt_frd_info.get();
                        // An empty per-friend list returns early with its own failure
                        // notification, so the final notification below is skipped. The body-level
                        // errorCode is only logged.
                        if (list == null || list.isEmpty()) {
                            notifyObserver(intent, 102, false, bundle, AddFriendsObserver.class);
                            if (QLog.isColorLevel()) {
                                QLog.d(str, 2, "handleBatchAddFiendsRsp list is null allAdd =" + errorCode);
                            }
                            return;
                        }
                        // The array is sized to the whole response, but only the first
                        // successCount slots are filled. For example, 3 entries with 2 successes
                        // give [uinA, uinB, 0]. The whole array, trailing zero included, goes into
                        // the bundle.
                        long[] successUins = new long[list.size()];
                        int successCount = 0;
                        int failCount = 0;
                        StringBuilder stringBuilder = new StringBuilder("handleBatchAddFiendsRsp");
                        for (cmd0xa7f$FriendInfo cmd0xa7f_friendinfo : list) {
                            long uin = cmd0xa7f_friendinfo.uint64_uin.get();
                            long friendErrorCode = cmd0xa7f_friendinfo.uint64_error_code.get();
                            if (friendErrorCode == 0) {
                                successUins[successCount] = uin;
                                successCount++;
                                if (QLog.isColorLevel()) {
                                    stringBuilder.append(" succ uin ").append(uin).append(",");
                                }
                            } else {
                                // The error message is read only for failed entries. It feeds the
                                // colour-level log and nothing else.
                                String toStringUtf8 = cmd0xa7f_friendinfo.bytes_error_msg.get().toStringUtf8();
                                failCount++;
                                if (QLog.isColorLevel()) {
                                    stringBuilder.append(" failed uin ").append(uin);
                                    stringBuilder.append(" errorCode=").append(friendErrorCode).append(" errorInfo=").append(toStringUtf8);
                                }
                            }
                        }
                        if (QLog.isColorLevel()) {
                            QLog.i(str, 2, stringBuilder.append("\n").append("total:" + list.size() + " succ:" + successCount + "fail:" + failCount).toString());
                        }
                        if (successCount > 0) {
                            isSuccess = true;
                            bundle.putLongArray("param_response_uins", successUins);
                        }
                    } catch (Exception e) {
                        QLog.d(str, 1, "handleBatchAddFiendsRsp|oidb_sso parseFrom byte", e);
                    }
                }
            } else {
                QLog.e(str, 1, "handleBatchAddFiendsRsp null pkg");
            }
        } else {
            QLog.e(str, 1, "handleBatchAddFiendsRsp err " + fromServiceMsg.getResultCode());
        }
        // Reached on every path except the empty-list return, so each response produces exactly
        // one event-102 notification.
        notifyObserver(intent, 102, isSuccess, bundle, AddFriendsObserver.class);
    }

    /**
     * A null cookie requests the first page. handleUndecidedListResp passes the server's cookie
     * back through this same method to fetch the next page.
     */
    public static void startUndecidedListRequest(QQAppInterface app, int count, byte[] cookie) {
        NewIntent newIntent = new NewIntent(app.getApplication(), AddFriendsServlet.class);
        newIntent.putExtra("param_req_type", 103);
        newIntent.putExtra("param_req_count", count);
        newIntent.putExtra("param_req_cookie", cookie);
        app.startServlet(newIntent);
    }

    public void sendUndecidedListRequest(Intent intent, Packet packet) {
        // The count defaults to 10 when the extra is missing. Follow-up pages started from
        // handleUndecidedListResp always ask for 20.
        int intExtra = intent.getIntExtra("param_req_count", 10);
        byte[] byteArrayExtra = intent.getByteArrayExtra("param_req_cookie");
        if (QLog.isColorLevel()) {
            QLog.i("AddFriendsServlet", 2, "reqUndecidedList" + intExtra + ", " + byteArrayExtra);
        }
        oidb_sso$OIDBSSOPkg oidb_sso_oidbssopkg = new oidb_sso$OIDBSSOPkg();
        cmd0xa7e$ReqBody cmd0xa7e_reqbody = new cmd0xa7e$ReqBody();
        cmd0xa7e_reqbody.uint32_req_num.set(intExtra);
        if (byteArrayExtra != null) {
            cmd0xa7e_reqbody.bytes_cookies.set(ByteStringMicro.copyFrom(byteArrayExtra));
        }
        oidb_sso_oidbssopkg.uint32_command.set(2686);
        oidb_sso_oidbssopkg.uint32_service_type.set(0);
        oidb_sso_oidbssopkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(cmd0xa7e_reqbody.toByteArray()));
        byte[] toByteArray = oidb_sso_oidbssopkg.toByteArray();
        ByteBuffer allocate = ByteBuffer.allocate(toByteArray.length + 4);
        allocate.putInt(toByteArray.length + 4);
        allocate.put(toByteArray);
        packet.setSSOCommand("OidbSvc.0xa7e");
        // Only this request sets an explicit 5000 ms timeout. The other builders leave the
        // packet's default.
        packet.setTimeout(5000);
        packet.putSendData(allocate.array());
    }

    /**
     * cookies and list stay null unless the whole package and body parse. A failure therefore also
     * stops the paging loop below.
     */
    private void handleUndecidedListResp(Intent intent, FromServiceMsg fromServiceMsg) {
        byte[] cookies = null;
        List list = null;
        boolean isSuccess = false;
        if (fromServiceMsg.getResultCode() == 1000) {
            try {
                oidb_sso$OIDBSSOPkg oidb_sso_oidbssopkg = new oidb_sso$OIDBSSOPkg();
                ByteBuffer wrap = ByteBuffer.wrap(fromServiceMsg.getWupBuffer());
                byte[] pkgBytes = new byte[(wrap.getInt() - 4)];
                wrap.get(pkgBytes);
                oidb_sso_oidbssopkg.mergeFrom(pkgBytes);
                int result = oidb_sso_oidbssopkg.uint32_result.get();
                if (result != 0 || !oidb_sso_oidbssopkg.bytes_bodybuffer.has() || oidb_sso_oidbssopkg.bytes_bodybuffer.get() == null) {
                    QLog.d("AddFriendsServlet", 1, "handleUndecidedListResp err " + result);
                } else {
                    byte[] bodyBytes = oidb_sso_oidbssopkg.bytes_bodybuffer.get().toByteArray();
                    cmd0xa7e$RspBody cmd0xa7e_rspbody = new cmd0xa7e$RspBody();
                    cmd0xa7e_rspbody.mergeFrom(bodyBytes);
                    isSuccess = true;
                    // Read only after the body has parsed. An absent or empty cookie gives an
                    // empty array, which ends paging.
                    cookies = cmd0xa7e_rspbody.bytes_cookies.get().toByteArray();
                    list = PendingReq.parseUndecideList(cmd0xa7e_rspbody.rpt_msg_undecide);
                }
            } catch (InvalidProtocolBufferMicroException e) {
                QLog.d("AddFriendsServlet", 1, "handleUndecidedListResp error=", e);
            }
        } else {
            QLog.d("AddFriendsServlet", 1, "handleUndecidedListResp | response.result = " + fromServiceMsg.getResultCode());
        }
        // On success the parsed list goes to the manager before the event-103 notification, so
        // observers run after the manager has received the page.
        if (isSuccess) {
            ((QIMFriendManager) QIMManager.getInstance().getManager(11)).handleUndecidedListResp(list);
            notifyObserver(intent, 103, isSuccess, null, AddFriendsObserver.class);
        } else {
            notifyObserver(intent, 103, false, null, AddFriendsObserver.class);
        }
        // a non-empty cookie means the server has more pages
        if (cookies != null && cookies.length > 0) {
            if (QLog.isColorLevel()) {
                QLog.i("AddFriendsServlet", 2, "has more undecide");
            }
            // Each page triggers the next request as soon as it is handled. Observers get one
            // event-103 notification per page, not one for the whole list.
            startUndecidedListRequest((QQAppInterface) getAppRuntime(), 20, cookies);
        }
    }
}
