/*
 * Decodes incoming presence pushes from other users, keeps the latest status per sender uin, and
 * clears the input or aio flag again if no fresh push arrives within 8 seconds. receivePush parses
 * the outer message on the caller's thread and posts the rest onto a handler built on the
 * sub-thread looper with this object as its callback. analyzePush validates the push, updates
 * uinStatusMap, notifies observers with code 1 on a change, and then schedules a delayed timeout
 * message. handleMessage runs on that same looper when a timeout fires, clears the matching flag,
 * and notifies with code 2. One Bundle per uin is reused, so pending timeouts can be found and
 * replaced.
 */
package com.tencent.mobileqq.activity.aio.presence;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.mobileqq.utils.TimeFormatterUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.WeakReferenceHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tencent.im.s2c.msgtype0x210.submsgtype0xac.submsgtype0xac$MsgBody;
import tencent.im.s2c.msgtype0x210.submsgtype0xac.submsgtype0xac$NotifyItem;

import unnamed.PushAnalyzeRunnable;

public class PresencePushReceiver implements Handler.Callback {
    private static final String TAG = "PresencePushReceiver";
    /**
     * Maps the sender uin, autoboxed to Long, to its latest PresenceStatus. It is read and written
     * both by push analysis and by timeout handling.
     */
    private ConcurrentHashMap uinStatusMap;
    /**
     * Maps a uin to the bundle of its pending input-timeout message (what code Integer.MIN_VALUE).
     */
    private Map uinInputTimeoutMap;
    /**
     * Maps a uin to the bundle of its pending aio-timeout message (what code Integer.MIN_VALUE +
     * 1).
     */
    private Map uinAioTimeoutMap;
    private Map uinBundleMap;
    private final QQAppInterface app;
    private Handler handler;

    // Entry point used by the runnable posted from receivePush
    public static void runAnalyzePush(PresencePushReceiver receiver, submsgtype0xac$MsgBody body) {
        // Static so that the posted runnable can reach the private analyzePush.
        receiver.analyzePush(body);
    }

    PresencePushReceiver(QQAppInterface app) {
        this.app = app;
        initMaps();
    }

    private void initMaps() {
        uinStatusMap = new ConcurrentHashMap(20);
        // Posted analysis runnables and delayed timeout messages share this handler, so they run
        // one after another on one looper thread.
        handler = new WeakReferenceHandler(ThreadManager.getSubThreadLooper(), this);
        uinInputTimeoutMap = new ConcurrentHashMap(20);
        uinAioTimeoutMap = new ConcurrentHashMap(20);
        uinBundleMap = new ConcurrentHashMap(20);
    }


    public void receivePush(byte[] data) {
        submsgtype0xac$MsgBody body = new submsgtype0xac$MsgBody();
        try {
            // On a parse failure the push is dropped before anything is posted.
            body.mergeFrom(data);
        } catch (InvalidProtocolBufferMicroException e) {
            if (QLog.isColorLevel()) {
                QLog.e(TAG, 2, "receive: failed. ", e);
            }
            return;
        }
        handler.post(new PushAnalyzeRunnable(this, body));
    }

    private void analyzePush(submsgtype0xac$MsgBody body) {
        submsgtype0xac$NotifyItem notifyItem;
        try {
            // Scene and timestamp travel in a nested NotifyItem held in bytes_pb_reserve, while
            // the sender uin comes from the outer body.
            notifyItem = new submsgtype0xac$NotifyItem().mergeFrom(body.bytes_pb_reserve.get().toByteArray());
        } catch (InvalidProtocolBufferMicroException e) {
            if (QLog.isColorLevel()) {
                QLog.e(TAG, 2, "analyzePush: failed, ignored. ", e);
            }
            return;
        }
        final int scene = notifyItem.uint32_scene.get();
        final long timestamp = notifyItem.uint64_timestamp.get();
        final long uin = body.uint64_from_uin.get();
        if (QLog.isColorLevel()) {
            final String timeStr = TimeFormatterUtils.formatTime(timestamp, "MM/dd HH:mm:ss.S");
            final PresenceManager presenceManager = PresenceManager.from(app);
            QLog.i(TAG, 2, "analyzePush: invoked.  uin: " + uin
                    + " scene: " + PresenceManager.sceneName(scene)
                    + " name: " + presenceManager.getFriendDisplayName(String.valueOf(uin))
                    + " timeStr: " + timeStr);
        }
        if (isPushValid(scene, timestamp, uin)) {
            PresenceStatus status = (PresenceStatus) uinStatusMap.get(uin);
            if (status == null) {
                status = new PresenceStatus();
            }
            // The copy holds only the two flags, which is all that equals compares. For example,
            // if a scene-2 push arrives while the status already has inAio true and isInputing
            // false, the result equals the old status. No observer fires, but the timestamp still
            // advances and the timer is rescheduled.
            final PresenceStatus old = new PresenceStatus(status);
            status.timestamp = timestamp;
            // Scene 2 leaves isInputing untouched. Any scene other than 1 to 4 changes only the
            // timestamp.
            if (scene == 3) {
                status.isInputing = true;
                status.inAio = true;
                status.extraMessage = "new push: start input";
            } else if (scene == 2) {
                status.inAio = true;
                status.extraMessage = "new push: in aio";
            } else if (scene == 1) {
                status.isInputing = false;
                status.inAio = false;
                status.extraMessage = "new push: end aio";
            } else if (scene == 4) {
                status.isInputing = false;
                status.inAio = true;
                status.extraMessage = "new push: finish input";
            }
            uinStatusMap.put(uin, status);
            final Bundle bundle = new Bundle();
            bundle.putLong("KEY_UIN", uin);
            if (!old.equals(status)) {//only send message when status changed
                app.notifyObservers(PresenceObserver.class, 1, true, bundle);
            }
            // This runs even when the status is unchanged, so a repeated scene-3 push restarts the
            // input timer.
            sendEndMessageAtTimeout(uin, scene);
        }
    }

    /**
     * Returns the live map itself, which this class keeps mutating.
     */
    ConcurrentHashMap getStatusMap() {
        return uinStatusMap;
    }

    /**
     * One bundle per uin, kept in uinBundleMap; timeout messages are matched by that bundle
     * instance.
     */
    private Bundle getOrCreateBundle(long uin) {
        // The same instance serves both the input and the aio timeout, so only the what code tells
        // their messages apart in hasMessages and removeMessages.
        Bundle bundle = (Bundle) uinBundleMap.get(uin);
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putLong("KEY_UIN", uin);
            uinBundleMap.put(uin, bundle);
        }
        return bundle;
    }

    /**
     * Only the timer of the incoming scene's kind is cancelled: scene 3 cancels a pending input
     * timeout, and scene 2 cancels a pending aio timeout. Scenes 1 and 4 cancel nothing, so an
     * earlier timer still fires later.
     */
    private void removeTimeoutMessageIfNeeded(long uin, int scene) {
        Bundle preTimeoutInputMsgBundle = (Bundle) uinInputTimeoutMap.get(uin);
        if (preTimeoutInputMsgBundle != null && scene == 3) {
            if (QLog.isColorLevel()) {
                QLog.i(TAG, 2, "removeTimeoutMessageIfNeeded: invoked. uinInputTimeoutMap contains inputBundle");
            }
            // If the message already fired, the map entry stays and is overwritten by the
            // following put in sendEndMessageAtTimeout.
            if (handler.hasMessages(Integer.MIN_VALUE, preTimeoutInputMsgBundle)) {
                handler.removeMessages(Integer.MIN_VALUE, preTimeoutInputMsgBundle);
                uinInputTimeoutMap.remove(uin);
                if (QLog.isColorLevel()) {
                    QLog.i(TAG, 2, "removeTimeoutMessageIfNeeded: invoked.  inputBundle: " + preTimeoutInputMsgBundle);
                }
            }
        }
        Bundle preAioMsgBundle = (Bundle) uinAioTimeoutMap.get(uin);
        if (preAioMsgBundle != null && scene == 2) {
            if (QLog.isColorLevel()) {
                QLog.i(TAG, 2, "removeTimeoutMessageIfNeeded: invoked. uinAioTimeoutMap contains aioBundle");
            }
            if (handler.hasMessages(Integer.MIN_VALUE + 1, preAioMsgBundle)) {
                handler.removeMessages(Integer.MIN_VALUE + 1, preAioMsgBundle);
                uinAioTimeoutMap.remove(uin);
                if (QLog.isColorLevel()) {
                    QLog.i(TAG, 2, "removeTimeoutMessageIfNeeded: invoked.  aioBundle: " + preAioMsgBundle);
                }
            }
        }
    }

    /**
     * Example: scene 3 arrives at time t and again at t+5s. The first timer is removed and a new
     * one is posted, so isInputing clears at t+13s unless another scene-3 push arrives first.
     */
    private void sendEndMessageAtTimeout(long uin, int scene) {
        removeTimeoutMessageIfNeeded(uin, scene);
        Message me = null;
        Bundle bundle = getOrCreateBundle(uin);
        if (scene == 3) {
            me = handler.obtainMessage(Integer.MIN_VALUE, bundle);
            uinInputTimeoutMap.put(uin, bundle);
        }
        if (scene == 2) {
            me = handler.obtainMessage(Integer.MIN_VALUE + 1, bundle);
            uinAioTimeoutMap.put(uin, bundle);
        }
        if (me != null) {
            // The 8000 ms delay is the same 8 seconds that PresenceReport writes into
            // uint32_timeout_s on outgoing items.
            handler.sendMessageDelayed(me, 8000L);
            if (QLog.isColorLevel()) {
                QLog.i(TAG, 2, "sendEndMessageAtTimeout: invoked.  scene: " + PresenceManager.sceneName(scene));
            }
        }
    }

    /**
     * Only strictly older pushes are rejected. With a stored timestamp of 1000, a push stamped
     * 1000 passes and one stamped 999 is dropped.
     */
    private boolean isPushValid(int scene, long timestamp, long uin) {
        boolean valid = true;
        if (uin == 0 || timestamp == 0 || scene == 0) {
            valid = false;
            if (QLog.isColorLevel()) {
                QLog.e(TAG, 2, "isPushValid: invalid push, ignored it.");
            }
        } else {
            PresenceStatus old = (PresenceStatus) uinStatusMap.get(uin);
            if (old != null && old.timestamp > timestamp) {
                valid = false;//drop it
                if (QLog.isColorLevel()) {
                    QLog.i(TAG, 2, "isPushValid: invoked.  oldStatus: " + old
                            + " ignore new packet. new timestamp: " + timestamp);
                }
            }
        }
        return valid;
    }

    /**
     * Passing null removes every pending timeout message and every posted analysis runnable on
     * this handler.
     */
    public void clearAll() {
        uinStatusMap.clear();
        uinBundleMap.clear();
        uinAioTimeoutMap.clear();
        uinInputTimeoutMap.clear();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages posted as runnables never reach here, because Handler runs their callback
        // directly.
        if (msg.obj != null) {
            final Bundle bundle = (Bundle) msg.obj;
            final long uin = bundle.getLong("KEY_UIN");
            PresenceStatus status = (PresenceStatus) uinStatusMap.get(uin);
            if (status == null) {
                status = new PresenceStatus();
            }
            final PresenceStatus old = new PresenceStatus(status);
            // The timestamp is left as it was, so a later push is still checked against the last
            // real push time.
            if (msg.what == Integer.MIN_VALUE) {
                status.extraMessage = "input timeout";
                status.isInputing = false;
            }
            if (msg.what == Integer.MIN_VALUE + 1) {
                status.extraMessage = "aio timeout";
                status.inAio = false;
            }
            uinStatusMap.put(uin, status);

            final Bundle bundle1 = new Bundle();
            bundle1.putLong("KEY_UIN", uin);
            if (!old.equals(status)) {
                app.notifyObservers(PresenceObserver.class, 2, true, bundle1);
            }
        }
        // Returning false lets the handler's own handleMessage run as well, as Handler.Callback
        // defines.
        return false;
    }
}
