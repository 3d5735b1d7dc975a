/*
 * Reports this user's own scene to a peer. reportSceneForUin parses the uin string, and
 * reportScene checks that the uin is valid and a mutual friend. For scene 3 it also notifies local
 * observers with code 3, then builds a PbInputNotifyInfo and hands it to the c2c processor.
 * reportInputScene throttles input reports per target using inputSceneTimeMap.
 */
package com.tencent.mobileqq.activity.aio.presence;

import com.tencent.qim.R;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.message.C2CMessageProcessor;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.utils.TimeFormatterUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;
import java.util.Map;

import msf.msgsvc.msg_svc$PbInputNotifyInfo;

import tencent.im.s2c.msgtype0x210.submsgtype0xac.submsgtype0xac$NotifyItem;

public class PresenceReport {
    private static final String TAG = "PresenceReport";
    private final QQAppInterface app;
    /**
     * Maps a target uin string to the wall-clock time in ms of its last input report.
     */
    private Map inputSceneTimeMap;

    PresenceReport(QQAppInterface app) {
        this.app = app;
        inputSceneTimeMap = new HashMap(20);
    }

    private void reportScene(long toUin, int scene) {
        if (QLog.isColorLevel()) {
            final String sysTimeStr = TimeFormatterUtils.formatTime(System.currentTimeMillis(), "MM/dd HH:mm:ss.S");
            final String msfTimeStr = TimeFormatterUtils.formatTime(NetConnInfoCenter.getServerTimeMillis(), "MM/dd HH:mm:ss.S");
            QLog.i(TAG, 2, "reportScene: invoked.  toUin: " + toUin
                    + " name: " + PresenceManager.from(app).getFriendDisplayName(String.valueOf(toUin))
                    + " msfTime: " + msfTimeStr + " sysTime: " + sysTimeStr + " scene: " + PresenceManager.sceneName(scene));
        }
        // For an invalid uin or a peer who is not a mutual friend, nothing is sent and no observer
        // is notified.
        if (Friends.isValidUin(toUin) && PresenceManager.from(app).isMutualFriend(String.valueOf(toUin))) {
            notifyInputObservers(scene);
            msg_svc$PbInputNotifyInfo info = buildPbInputNotifyInfo(toUin, scene);
            getC2CProcessor().sendInputNotify(info);
        }
    }

    private void notifyInputObservers(int scene) {
        if (scene == 3) {
            app.notifyObservers(PresenceObserver.class, 3, true, null);
        }
    }

    public void reportSceneForUin(String uin, int scene) {
        try {
            long toUin = Long.parseLong(uin);
            reportScene(toUin, scene);
        } catch (NumberFormatException e) {
            if (QLog.isColorLevel()) {
                QLog.e(TAG, 2, "reportScene: failed. ", e);
            }
        }
    }

    public void reportInputScene(String targetUin) {//SCENE_INPUT is 3
        final long now = System.currentTimeMillis();
        // Example: after a report at 10,000 ms, a call at 12,500 is dropped and one at 13,000 goes
        // out. The time is recorded even when reportSceneForUin fails to parse the uin or filters
        // the peer.
        if (inputSceneTimeMap.containsKey(targetUin) && now < (Long) inputSceneTimeMap.get(targetUin) + 3000L) {
            if (QLog.isColorLevel()) {
                QLog.i(TAG, 2, "inputSceneInTextWatcher: invoked. ignored it. ");
            }
        } else {
            reportSceneForUin(targetUin, 3);
            inputSceneTimeMap.put(targetUin, now);
        }
    }

    msg_svc$PbInputNotifyInfo buildPbInputNotifyInfo(long uin, int scene) {
        // The serialized NotifyItem goes into bytes_pb_reserve, the field PresencePushReceiver
        // decodes on receipt. Its timestamp is local system time, not the server time that
        // reportScene logs.
        submsgtype0xac$NotifyItem notifyItem = new submsgtype0xac$NotifyItem();
        notifyItem.uint32_scene.set(scene);
        notifyItem.uint32_timeout_s.set(8);
        notifyItem.uint64_timestamp.set(System.currentTimeMillis());
        final byte[] buffer = notifyItem.toByteArray();

        msg_svc$PbInputNotifyInfo info = new msg_svc$PbInputNotifyInfo();
        info.bytes_pb_reserve.set(ByteStringMicro.copyFrom(buffer));
        info.to_uin.set(uin);
        info.ios_push_wording.set(ByteStringMicro.copyFromUtf8(app.getApp().getString(R.string.reach_your_mobile_remotely)));
        // notify_flag is 1 for the input scene and 2 for every other scene.
        if (scene == 3) {
            info.notify_flag.set(1);
        } else {
            info.notify_flag.set(2);
        }
        return info;
    }

    private C2CMessageProcessor getC2CProcessor() {
        return (C2CMessageProcessor) app.getMsgHandler().getProcessor("c2c_processor");
    }

    public void clearSceneRecords() {
        // Resets the throttle, so the next reportInputScene call for any target is sent at once.
        inputSceneTimeMap.clear();
    }
}
