/*
 * Runs a two-party video session and keeps its state in step with the server. connectVIA sends a
 * room-state check tagged with localSeq, and onListLoaded records a positive room id or, when
 * forced, asks the server to create one; onIdResult handles that create reply. Once a room id is
 * known, enterRoomIfReady posts a task to start the AV context and then another to enter the room.
 * onStartContextComplete and onEnterRoomComplete carry the chain on to CONNECTED, the server enter
 * request and the heartbeat. Audio and video bits from the controller become local and remote
 * UserStatus, which combine into a VIAStatus. sessionStatus gates every media control, and the
 * destroyed flag stops server replies from being handled after destroy.
 */
package com.qq.im.video.controller;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.im.icebreak.FriendIceBreakGuideCtr;
import com.qq.im.video.VIAManager$PushNotifyInfo;
import com.qq.im.video.VIAManager$PushNotifyInfo$TransMsg;
import com.qq.im.video.controller.base.VIAStatus;
import com.qq.im.video.proto.VIAHandler;
import com.qq.im.video.proto.VIAObserver;
import com.qq.im.video.tmg.OneFrameAVController;
import com.qq.im.video.tmg.OneFrameAVController$IAVControllerCallback;
import com.qq.im.video.tmg.OneFrameVideoViewLayer$TakePictureCallback;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.MessageForPic;
import com.tencent.mobileqq.filemanager.util.FileUtil;
import com.tencent.mobileqq.pic.PicBusiManager;
import com.tencent.mobileqq.pic.PicReq;
import com.tencent.mobileqq.pic.PicUploadInfo$Builder;
import com.tencent.mobileqq.pic.PicUploadInfo$RetryInfo;
import com.tencent.mobileqq.service.message.MessageRecordFactory;
import com.tencent.mobileqq.transfile.TranDbRecord$PicDbRecord;
import com.tencent.qphone.base.util.QLog;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.HeartBeatTask;
import unnamed.EnterRoomTask;
import unnamed.StartContextTask;
import unnamed.ExitRoomCheckTask;
import unnamed.PostPictureTask;
import unnamed.ProcessPictureTask;

/**
 * Receives server replies as a VIAObserver, AV events as the controller callback, and captured
 * frames as the picture callback, so one object links the three event sources.
 */
public class VIASession extends VIAObserver implements OneFrameAVController$IAVControllerCallback,
        OneFrameVideoViewLayer$TakePictureCallback {
    private Context context;
    private QQAppInterface appInterface;
    private OneFrameAVController avController;
    private VIAHandler viaHandler;
    /**
     * Sequence numbers checked by onProgress: reply 0 drops entries up to the reply's seq, reply 1
     * tests membership, and reply 2 empties the queue. Concurrent because tasks on other threads
     * reach it through getSeqQueue.
     */
    private ConcurrentLinkedQueue<Long> seqQueue;
    /**
     * Bound to the main looper; the start-context and enter-room tasks are posted here. It is
     * created only when appInterface was non-null at construction.
     */
    private Handler handler;

    private long localUin;
    private long targetUin;
    /**
     * Tag sent with the room-state check; onListLoaded ignores any reply whose seq differs, so
     * replies meant for other sessions are dropped.
     */
    private String localSeq;
    /**
     * Stays 0 until a positive id arrives from onListLoaded or onIdResult; enterRoomIfReady does
     * nothing while it is 0 or less. exitRoom does not reset it.
     */
    private long roomId;
    private VIASession$SessionStatus sessionStatus = VIASession$SessionStatus.IDLE;
    /**
     * Written by connectVIA on every call, even while CONNECTING, so later replies read the latest
     * value. It decides whether a missing room is created and which enter mode (1 or 2) is sent.
     */
    private volatile boolean forceConnect;
    /**
     * Set by a successful onStartContextComplete and cleared by exitRoom; enterRoomIfReady uses it
     * to choose between starting the context and entering the room.
     */
    private volatile boolean avControllerInited;
    private VIASession$UserStatus localUserStatus = VIASession$UserStatus.NONE;
    private VIASession$UserStatus remoteUserStatus = VIASession$UserStatus.NONE;
    private VIAStatus viaStatus = VIAStatus.NORMAL;

    /**
     * Held by sendHeartBeat and removeHeartBeat around each flag change and queue operation, so a
     * concurrent send and remove can't leave the flag and the posted runnable out of step.
     */
    private final Object heartBeatLock = new Object();
    private AtomicBoolean heartBeatFlag = new AtomicBoolean(false);
    private Runnable heartBeatRunnabel = new HeartBeatTask(this);
    /**
     * Set only by destroy; checkValid reads it on every server reply.
     */
    private AtomicBoolean destroyed;

    private ViewGroup localViewGroup;
    private ViewGroup remoteViewGroup;

    /**
     * Stays null if appInterface was null at construction, so every notification below checks it
     * first.
     */
    private VIASession$SessionCallback callback;

    // Accessors used by the helper tasks in package unnamed.
    public static long getLocalUin(VIASession session) {
        return session.localUin;
    }

    public static Context getContext(VIASession session) {
        return session.context;
    }

    public static Bitmap callBuildPhotoFrame(VIASession session, Bitmap bitmap) {
        return session.buildPhotoFrame(bitmap);
    }

    public static ViewGroup getLocalViewGroup(VIASession session) {
        return session.localViewGroup;
    }

    public static VIASession$UserStatus getLocalUserStatus(VIASession session) {
        return session.localUserStatus;
    }

    public static VIAHandler getViaHandler(VIASession session) {
        return session.viaHandler;
    }

    public static OneFrameAVController getAvController(VIASession session) {
        return session.avController;
    }

    /**
     * Returns the controller it stores so a caller can assign and use it in one expression.
     */
    public static OneFrameAVController setAvController(VIASession session, OneFrameAVController controller) {
        session.avController = controller;
        return controller;
    }

    public static QQAppInterface getAppInterface(VIASession session) {
        return session.appInterface;
    }

    public static Object getHeartBeatLock(VIASession session) {
        return session.heartBeatLock;
    }

    public static Runnable getHeartBeatRunnable(VIASession session) {
        return session.heartBeatRunnabel;
    }

    public static ConcurrentLinkedQueue<Long> getSeqQueue(VIASession session) {
        return session.seqQueue;
    }

    public static AtomicBoolean getHeartBeatFlag(VIASession session) {
        return session.heartBeatFlag;
    }

    /**
     * These call-through wrappers give the helper tasks access to private session methods that run
     * on the threads those tasks are posted to.
     */
    public static void callExitRoom(VIASession session) {
        session.exitRoom();
    }

    public static void callSendPicture(VIASession session, Bitmap bitmap) {
        session.sendPicture(bitmap);
    }

    public static void callSetSessionStatus(VIASession session, VIASession$SessionStatus status) {
        session.setSessionStatus(status);
    }

    public static boolean callCheckValid(VIASession session) {
        return session.checkValid();
    }

    public static long getRoomId(VIASession session) {
        return session.roomId;
    }

    public static ViewGroup getRemoteViewGroup(VIASession session) {
        return session.remoteViewGroup;
    }

    public static VIASession$UserStatus getRemoteUserStatus(VIASession session) {
        return session.remoteUserStatus;
    }

    public static void callPostPicture(VIASession session, Bitmap bitmap) {
        session.postPicture(bitmap);
    }

    public static boolean isForceConnect(VIASession session) {
        return session.forceConnect;
    }

    public VIASession(QQAppInterface appInterface, Context context, long targetUin, VIASession$SessionCallback callback,
            ViewGroup localViewGroup, ViewGroup remoteViewGroup) {
        this.appInterface = appInterface;
        this.context = context;
        this.localViewGroup = localViewGroup;
        this.remoteViewGroup = remoteViewGroup;
        this.seqQueue = new ConcurrentLinkedQueue<Long>();
        // With a null appInterface, no observer is registered and handler, uins and callback stay
        // at their defaults.
        if (this.appInterface != null) {
            this.appInterface.addObserver(this);
            this.viaHandler = (VIAHandler) this.appInterface.getBusinessHandler(117);
            this.handler = new Handler(Looper.getMainLooper());
            // Parses the account string, so an account that isn't numeric throws
            // NumberFormatException here.
            this.localUin = Long.valueOf(this.appInterface.getCurrentAccountUin());
            this.targetUin = targetUin;
            this.callback = callback;
        }
        // Timestamp plus identity string, so two sessions created in the same millisecond still
        // get different tags.
        this.localSeq = System.currentTimeMillis() + this.toString();
        this.destroyed = new AtomicBoolean(false);
        QLog.d("VIASession", 2, String.format("VIASession mLocalUin=%s mTargetUin=%s", this.localUin, this.targetUin));
    }

    public void connectVIA(boolean force) {
        QLog.d("VIASession", 2, String.format("connectVIA force=%s mSessionStatus=%s", force, sessionStatus));
        // A destroyed session ignores the request; checkValid also re-runs destroy to finish
        // cleanup.
        if (!checkValid()) return;
        if (force) {
            FriendIceBreakGuideCtr.reportBreakIce(appInterface, String.valueOf(targetUin), "frame");
        }

        forceConnect = force;
        if (viaHandler != null) {
            // IDLE or FAIL starts a fresh room-state check, CONNECTED with force only starts the
            // video, and CONNECTING does nothing beyond updating forceConnect.
            if (sessionStatus == VIASession$SessionStatus.IDLE || sessionStatus == VIASession$SessionStatus.FAIL) {
                viaHandler.sendCheckRoomState(localUin, targetUin, 1 , localSeq);
                setSessionStatus(VIASession$SessionStatus.CONNECTING);
            } else if (sessionStatus == VIASession$SessionStatus.CONNECTED) {
                if (forceConnect) {
                    openVIA(true);
                }
            }
        }
    }

    /**
     * Only stops the video through openVIA(false); the session stays CONNECTED and the room is not
     * exited.
     */
    public void disconnectVIA() {
        QLog.d("VIASession", 2, "disconnectVIA");
        if (avController != null && sessionStatus == VIASession$SessionStatus.CONNECTED) {
            openVIA(false);
        }
    }

    /**
     * Like the controls that follow, this does nothing unless a controller exists and the session
     * is CONNECTED; here the fallback is 0.
     */
    public int getAudioLevel() {
        int audioLevel = 0;
        if (avController != null && sessionStatus == VIASession$SessionStatus.CONNECTED) {
            audioLevel = avController.getAudioLevel();
        }
        return audioLevel;
    }

    public void switchCamera() {
        QLog.d("VIASession", 2, "switchCamera");
        if (avController != null && sessionStatus == VIASession$SessionStatus.CONNECTED) {
            avController.switchCamera();
        }
    }

    public boolean isMicOpen() {
        if (avController != null && sessionStatus == VIASession$SessionStatus.CONNECTED) {
            return avController.isMicOpen();
        } else {
            return false;
        }
    }

    /**
     * Also tells the peer about the new mic state through sendMicState, which the peer receives as
     * a push of type 5.
     */
    public void openMic(boolean open) {
        QLog.d("VIASession", 2, String.format("openMic open=%s", open));
        if (avController != null && sessionStatus == VIASession$SessionStatus.CONNECTED) {
            if (open) {
                avController.enableMic();
                sendMicState(true);
            } else {
                avController.disableMic();
                sendMicState(false);
            }
        }
    }

    public boolean isSpeakerOpen() {
        if (avController != null && sessionStatus == VIASession$SessionStatus.CONNECTED) {
            return avController.isSpeakerOpen();
        } else {
            return false;
        }
    }

    public void openSpeaker(boolean open) {
        QLog.d("VIASession", 2, String.format("openSpeaker open=%s", open));
        if (avController != null && sessionStatus == VIASession$SessionStatus.CONNECTED) {
            if (open) {
                avController.enableSpeaker();
            } else {
                avController.disableSpeaker();
            }
        }
    }

    public void requestViewLayerLayout() {
        QLog.d("VIASession", 2, "requestViewLayerLayout");
        if (avController != null && sessionStatus == VIASession$SessionStatus.CONNECTED) {
            avController.requestViewLayerLayout();
        }
    }

    /**
     * The captured frame comes back asynchronously through onTakePicture.
     */
    public void takePicture() {
        QLog.d("VIASession", 2, "takePicture");
        if (avController != null && sessionStatus == VIASession$SessionStatus.CONNECTED) {
            avController.takePicture(this);
        }
    }

    public void destroy() {
        QLog.d("VIASession", 2, "destroy");
        // Runs before appInterface is cleared and before destroyed is set, while the server exit
        // message can still be sent. A second call is harmless: the controller is already null and
        // the status already IDLE.
        exitRoom();
        if (this.appInterface != null) {
            this.appInterface.removeObserver(this);
            this.appInterface = null;
        }
        destroyed.set(true);
    }

    /**
     * Assigns the fields directly rather than through the setters, so no remote-status callback
     * fires, but VIAStatus is still recomputed and an exit check is posted.
     */
    public void resetUserStatus() {
        localUserStatus = VIASession$UserStatus.NONE;
        remoteUserStatus = VIASession$UserStatus.NONE;
        updateVIAStatus();
        checkExitRoom();
    }

    private void openVIA(boolean open) {
        QLog.d("VIASession", 2, String.format("openVIA open=%s", open));
        if (avController != null && sessionStatus == VIASession$SessionStatus.CONNECTED) {
            if (open) {
                avController.startVideo();
            } else {
                // If stopVideo returns false, the local status drops to NONE at once instead of
                // waiting for a user-status event. The mic and speaker are disabled either way.
                boolean micOpen = avController.stopVideo();
                avController.disableMic();
                avController.disableSpeaker();
                if (!micOpen) {
                    setLocalUserStatus(VIASession$UserStatus.NONE);
                }
            }
        }
    }

    private void setSessionStatus(VIASession$SessionStatus status) {
        QLog.d("VIASession", 2, String.format("setSessionStatus status=%s", status));
        // Repeating the current status fires no callback; each change reports the current
        // forceConnect with it.
        if (status != sessionStatus) {
            sessionStatus = status;
            if (this.callback != null) {
                this.callback.onSessionStatusChanged(sessionStatus, forceConnect);
            }
        }
    }

    /**
     * Local changes get no callback of their own; they are only seen through the VIAStatus change
     * and the exit check.
     */
    private void setLocalUserStatus(VIASession$UserStatus status) {
        QLog.d("VIASession", 2, String.format("setLocalUserStatus status=%s", status));
        if (status != localUserStatus) {
            localUserStatus = status;
            updateVIAStatus();
            checkExitRoom();
        }
    }

    private void setRemoteUserStatus(VIASession$UserStatus status) {
        QLog.d("VIASession", 2, String.format("setRemoteUserStatus status=%s", status));
        if (status != remoteUserStatus) {
            remoteUserStatus = status;
            if (this.callback != null) {
                this.callback.onRemoteUserStatusChanged(remoteUserStatus);
            }
            updateVIAStatus();
            checkExitRoom();
        }
    }

    /**
     * Only video counts here. For example, local AUDIO_VIDEO with remote AUDIO_ONLY gives LOCAL,
     * and both AUDIO_ONLY gives NORMAL.
     */
    private void updateVIAStatus() {
        boolean localVideoOpen = localUserStatus == VIASession$UserStatus.VIDEO_ONLY || localUserStatus == VIASession$UserStatus.AUDIO_VIDEO;
        boolean remoteVideoOpen = remoteUserStatus == VIASession$UserStatus.VIDEO_ONLY || remoteUserStatus == VIASession$UserStatus.AUDIO_VIDEO;
        VIAStatus status = VIAStatus.NORMAL;
        if (localVideoOpen && remoteVideoOpen) {
            status = VIAStatus.BOTH;
        } else if (localVideoOpen) {
            status = VIAStatus.LOCAL;
        } else if (remoteVideoOpen) {
            status = VIAStatus.REMOTE;
        }
        QLog.d("VIASession", 2, String.format("checkVIAStatus mVIAStatus=%s status=%s", viaStatus, status));
        if (status != viaStatus) {
            viaStatus = status;
            if (callback != null) {
                callback.onVIAStatusChanged(viaStatus);
            }
        }
    }

    /**
     * A two-step entry: when the context isn't started yet, StartContextTask runs and
     * onStartContextComplete calls back here, which then posts EnterRoomTask.
     */
    private void enterRoomIfReady() {
        QLog.d("VIASession", 2, String.format("checkEntryRoom mAVControllerInited=%s mRoomId=%s", avControllerInited, roomId));
        if (roomId > 0) {
            if (avControllerInited) {
                handler.post(new EnterRoomTask(this));
            } else {
                handler.post(new StartContextTask(this));
            }
        }
    }

    /**
     * The exit decision is made on the sub thread by ExitRoomCheckTask, which reads the statuses
     * through the static accessors.
     */
    private void checkExitRoom() {
        QLog.d("VIASession", 2,
                String.format("checkExitRoom mLocalUserStatus=%s mRemoteUserStatus=%s", localUserStatus, remoteUserStatus));
        ThreadManager.getSubThreadHandler().post(new ExitRoomCheckTask(this));
    }

    /**
     * Returns false once destroyed; in that case it calls destroy again. destroy never calls
     * checkValid, so this does not recurse.
     */
    private boolean checkValid() {
        boolean isValid = !destroyed.get();
        if (isValid && QLog.isColorLevel()) {
            QLog.d("VIASession", 2, "checkValid: " + isValid);
        }
        if (destroyed.get()) {
            QLog.i("VIASession", 1, "checkValid: " + isValid + ", destroyed");
            destroy();
        }
        return !destroyed.get();
    }

    /**
     * Order matters: the controller is released and the heartbeat stopped first, and the CONNECTED
     * test runs before the status is set to IDLE. Reversing the last two steps would skip the
     * server exit message.
     */
    private void exitRoom() {
        QLog.d("VIASession", 2, String.format("exitRoom mSessionStatus=%s", sessionStatus));
        if (avController != null) {
            avController.stopVideo();
            avController.disableMic();
            avController.disableSpeaker();
            avController.release();
            avController = null;
            avControllerInited = false;
        }
        removeHeartBeat();
        if (sessionStatus == VIASession$SessionStatus.CONNECTED && viaHandler != null) {
            viaHandler.sendExitRoom(localUin, targetUin, 0, roomId);
        }
        setSessionStatus(VIASession$SessionStatus.IDLE);
    }

    private void sendHeartBeat() {
        QLog.i("VIASession", 1, "sendHeartBeat flag = " + heartBeatFlag.get());
        // Skipped once destroyed, so no heartbeat is queued after destroy.
        if (checkValid()) {
            synchronized (heartBeatLock) {
                heartBeatFlag.set(true);
                ThreadManager.getBackgroundHandler().post(heartBeatRunnabel);
            }
        }
    }

    private void removeHeartBeat() {
        QLog.i("VIASession", 1, "removeHeartBeat flag = " + heartBeatFlag.get());
        synchronized (heartBeatLock) {
            heartBeatFlag.set(false);
            ThreadManager.getBackgroundHandler().removeCallbacks(heartBeatRunnabel);
        }
    }

    /**
     * msgType 1 is the same value onPushNotifyResult treats as a mic-status message on the
     * receiving side; status is 1 for open and 0 for closed.
     */
    private void sendMicState(boolean open) {
        QLog.d("VIASession", 2, String.format("sendMicState open=%s", open));
        if (sessionStatus == VIASession$SessionStatus.CONNECTED && viaHandler != null) {
            VIAManager$PushNotifyInfo$TransMsg msg = new VIAManager$PushNotifyInfo$TransMsg();
            msg.msgType = 1;
            msg.status = open ? 1 : 0;
            viaHandler.sendTransMsg(localUin, targetUin, roomId, msg);
        }
    }

    /**
     * Returns null if the frame asset fails to decode or any step throws.
     */
    private Bitmap buildPhotoFrame(Bitmap bitmap) {
        try {
            AssetManager assetManager = context.getAssets();
            InputStream is = assetManager.open("via_tk_photo_bg.png");
            Bitmap frameBitmap = BitmapFactory.decodeStream(is);
            if (frameBitmap != null) {
                int frameBitmapWidth = frameBitmap.getWidth();
                int frameBitmapHeight = frameBitmap.getHeight();
                // The window inside the frame asset, in asset pixels: 662 wide and 590 high, a
                // ratio of about 1.12.
                Rect innerRect = new Rect(44, 44, 706, 634);
                float innerRectRatio = (float) innerRect.width() / (float) innerRect.height();
                int bWidth = bitmap.getWidth();
                int bHeight = bitmap.getHeight();
                float scale;
                // Scales the frame so its window covers the picture on its narrower side. For a
                // 480x640 picture (ratio 0.75), scale is 480/662, about 0.725; the window becomes
                // about 480x427, so about 213 picture rows fall outside it and are clipped.
                if (innerRectRatio > (float) bWidth / (float) bHeight) {
                    scale = (float) bWidth / (float) innerRect.width();
                } else {
                    scale = (float) bHeight / (float) innerRect.height();
                }
                int frameWidth = (int) (frameBitmapWidth * scale);
                int frameHeight = (int) (frameBitmapHeight * scale);
                Bitmap finalBitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(finalBitmap);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);

                Matrix framMatrix = new Matrix();
                framMatrix.reset();
                framMatrix.setScale(scale, scale);
                canvas.drawBitmap(frameBitmap, framMatrix, paint);

                // The window in output pixels; truncating each edge to int can shrink it by a
                // pixel.
                Rect scaledInnerRect = new Rect((int) (innerRect.left * scale), (int) (innerRect.top * scale),
                        (int) (innerRect.right * scale), (int) (innerRect.bottom * scale));

                Matrix imageMatrix = new Matrix();
                imageMatrix.reset();
                // Mirrors the picture vertically about its own centre, then the translation
                // centres it on the scaled window.
                imageMatrix.setScale(1.0f, -1.0f, bWidth / 2.0f, bHeight / 2.0f);
                imageMatrix.postTranslate(scaledInnerRect.centerX() - (bWidth / 2), scaledInnerRect.centerY() - (bHeight / 2));
                // On an offscreen layer the window rect is drawn as a mask, and SRC_IN keeps only
                // the picture pixels inside it. restore then composites the clipped picture over
                // the frame.
                canvas.saveLayer(0, 0, frameWidth, frameHeight, paint);
                canvas.drawRect(scaledInnerRect, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, imageMatrix, paint);
                paint.setXfermode(null);
                canvas.restore();

                Paint textPaint = new Paint();
                textPaint.setAntiAlias(true);
                textPaint.setDither(true);
                textPaint.setColor(Color.BLACK);
                // Text size and position use the same scale, so the date keeps its place on the
                // frame at any output size. The date is formatted as year.month.day in the default
                // locale.
                textPaint.setTextSize(56f * scale);
                Typeface t = Typeface.createFromAsset(context.getAssets(), "via_tk_photo_font.ttf");
                textPaint.setTypeface(t);
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                canvas.drawText(format.format(date), 500f * scale, 745f * scale, textPaint);
                return finalBitmap;
            }
        } catch (Exception e) {
            QLog.e("VIASession", 1, "processPicture fail.", e);
        }
        return null;
    }

    /**
     * Posting to remoteViewGroup runs the send on that view's UI thread; without the view it sends
     * on the calling thread.
     */
    private void postPicture(Bitmap bitmap) {
        if (remoteViewGroup != null) {
            remoteViewGroup.post(new PostPictureTask(this, bitmap));
        } else {
            sendPicture(bitmap);
        }
    }

    private void sendPicture(Bitmap bitmap) {
        try {
            // Each call writes to the same path, then the upload reads from it.
            final String path = "/sdcard/via_take_picture_tmp";
            FileUtil.saveBitmap(bitmap, path);
            // A picture message addressed to the target is built and serialised first; its uins,
            // sequence numbers and extra fields are then copied into the upload request, so the
            // upload matches that message.
            MessageForPic picMessage = MessageRecordFactory.createPicMessage(appInterface, String.valueOf(targetUin), "", 0);
            picMessage.path = path;
            picMessage.size = 0;
            picMessage.type = 1;
            picMessage.isRead = true;
            picMessage.serial();

            PicUploadInfo$Builder cCallData = new PicUploadInfo$Builder();
            cCallData.setLocalPath(picMessage.path);
            cCallData.setBusiType(5);
            cCallData.setPeerUin(picMessage.frienduin);
            cCallData.setSendType(TranDbRecord$PicDbRecord.DEFAULT_SEND_TYPE);
            cCallData.setSenderUin(picMessage.senderuin);
            cCallData.setSelfUin(picMessage.selfuin);
            cCallData.setUinType(picMessage.istroop);
            cCallData.extLong = picMessage.extLong;
            cCallData.extStr = picMessage.extStr;
            PicUploadInfo$RetryInfo retryInfo = new PicUploadInfo$RetryInfo();
            retryInfo.msgSeq = picMessage.msgseq;
            retryInfo.shMsgSeq = picMessage.shmsgseq;
            cCallData.setRetryInfo(retryInfo);
            PicReq req = PicBusiManager.createPicReq(4, 5);
            req.bindUploadInfo(cCallData.build());
            req.picExtraData = picMessage.picExtraData;
            PicBusiManager.launch(req, appInterface);
        } catch (Exception e) {
            QLog.e("VIASession", 1, "sendPicture save bitmap fail.", e);
        }
    }

    @Override
    public void onListLoaded(boolean isSuccess, long roomId, List list, String seq) {
        QLog.d("VIASession", 2, String.format("onCheckRoomState isSuccess=%s roomId=%s seq=%s localSeq=%s", isSuccess, roomId, seq, localSeq));
        if (!checkValid()) return;
        // A non-positive room id on success means there is no room: a forced connect asks the
        // server to create one, otherwise the session falls back to IDLE. A failed check gives
        // FAIL.
        if (localSeq.equals(seq)) {
            if (isSuccess) {
                if (roomId > 0) {
                    this.roomId = roomId;
                    enterRoomIfReady();
                } else {
                    if (forceConnect && viaHandler != null) {
                        viaHandler.sendCreateRoom(localUin, targetUin);
                    } else {
                        setSessionStatus(VIASession$SessionStatus.IDLE);
                    }
                }
            } else {
                setSessionStatus(VIASession$SessionStatus.FAIL);
            }
        }
    }

    @Override
    public void onIdResult(boolean isSuccess, long roomId) {
        QLog.d("VIASession", 2, String.format("onCreateRoom isSuccess=%s roomId=%s", isSuccess, roomId));
        if (!checkValid()) return;
        if (isSuccess && roomId > 0) {
            this.roomId = roomId;
            enterRoomIfReady();
        } else {
            setSessionStatus(VIASession$SessionStatus.FAIL);
        }
    }

    @Override
    public void onStatusChanged(boolean isSuccess, int enterRst) {
        QLog.d("VIASession", 2, String.format("onEnterRoom isSuccess=%s enterRst=%s", isSuccess, enterRst));
        if (!checkValid()) return;
        if (isSuccess) {
            sendHeartBeat();
        } else {
            removeHeartBeat();
            setSessionStatus(VIASession$SessionStatus.FAIL);
        }
    }

    @Override
    public void onTypeChanged(boolean isSuccess, int exitRst) {
        QLog.d("VIASession", 2, String.format("onExitRoom isSuccess=%s exitRst=%s", isSuccess, exitRst));
    }

    @Override
    public void onProgress(boolean isSuccess, int heartRst, long seq) {
        QLog.d("VIASession", 2, String.format("onHeartBeat isSuccess=%s heartRst=%s seq=%s", isSuccess, heartRst, seq));
        if (!checkValid()) return;
        if (callback != null) {
            // Example with queue [5, 7, 9]: result 0 with seq 7 leaves [9] and reports true;
            // result 1 with seq 7 reports false; result 2 empties the queue and reports false. Any
            // other result is ignored, and so is every reply when callback is null.
            if (heartRst == 2) {
                if (QLog.isColorLevel()) {
                    QLog.d("VIASession", 2, "onHeartBeat 2 " + seqQueue.size());
                }
                seqQueue.clear();
                callback.onHeartBeatResult(false);
            } else if (heartRst == 1) {
                if (seqQueue.contains(seq)) {
                    if (QLog.isColorLevel()) {
                        QLog.d("VIASession", 2, "onHeartBeat 1 1 " + seqQueue.size());
                    }
                    callback.onHeartBeatResult(false);
                } else {
                    if (QLog.isColorLevel()) {
                        QLog.d("VIASession", 2, "onHeartBeat 1 0 " + seqQueue.size());
                    }
                    callback.onHeartBeatResult(true);
                }
            } else if (heartRst == 0) {
                if (QLog.isColorLevel()) {
                    QLog.d("VIASession", 2, "onHeartBeat 0 " + seqQueue.size());
                }
                Iterator<Long> iterator = seqQueue.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() <= seq) {
                        iterator.remove();
                    }
                }
                callback.onHeartBeatResult(true);
            }
        }
    }

    @Override
    public void onPushNotifyResult(boolean isSuccess, int pushType, long roomId, long fromUin, long toUin, VIAManager$PushNotifyInfo info) {
        QLog.d("VIASession", 2,
                String.format("onPushNotify isSuccess=%s pushType=%s roomId=%s fromUin=%s toUin=%s", isSuccess, pushType, roomId, fromUin, toUin));
        // Only pushes for this room that come from the target to the local user are handled: type
        // 2 is the peer entering, 5 a mic-status message and 4 the end of the frame.
        if (!isSuccess) return;
        if (pushType == 2) {
            if (roomId == this.roomId && fromUin == targetUin && toUin == localUin) {
                if (callback != null) {
                    callback.onRemoteUserEntryRoom();
                }
            }
        } else if (pushType == 5) {
            if (roomId == this.roomId && fromUin == targetUin && toUin == localUin && info != null) {
                if (info.transMsg != null && info.transMsg.msgType == 1) {
                    QLog.d("VIASession", 2, String.format("onPushNotify MIC_STATUS_PUSH status=%s", info.transMsg.status));
                    if (callback != null) {
                        callback.onMicStatusChanged(info.transMsg.status == 1);
                    }
                }
            }
        } else if (pushType == 4) {
            if (roomId == this.roomId && fromUin == targetUin && toUin == localUin && info != null) {
                QLog.d("VIASession", 2, String.format("onPushNotify END_SAMEFRAME_PUSH status=%s", viaStatus));
                if (callback != null) {
                    callback.onSameFrameEnded();
                }
            }
        }
    }

    @Override
    public void onStartContextComplete(int result, String err) {
        QLog.d("VIASession", 2, String.format("onStartContextComplete result=%s err=%s", result, err));
        if (!checkValid()) return;
        // Result 0 marks the context started and re-runs enterRoomIfReady, which now posts
        // EnterRoomTask; any other result means FAIL.
        if (result == 0) {
            avControllerInited = true;
            enterRoomIfReady();
        } else {
            setSessionStatus(VIASession$SessionStatus.FAIL);
        }
    }

    @Override
    public void onEnterRoomComplete(int result, String err) {
        QLog.d("VIASession", 2, String.format("onEnterRoomComplete result=%s err=%s", result, err));
        if (!checkValid()) return;
        // CONNECTED is set before the server enter request, so the controls work at once. Mode 1
        // is sent for a forced connect and 2 otherwise, and the reply comes to onStatusChanged.
        if (result == 0) {
            setSessionStatus(VIASession$SessionStatus.CONNECTED);
            if (viaHandler != null) {
                viaHandler.sendEnterRoom(localUin, targetUin, forceConnect ? 1 : 2, roomId);
            }
        } else {
            setSessionStatus(VIASession$SessionStatus.FAIL);
        }
    }

    @Override
    public void onOpenCameraComplete(boolean success) {
        QLog.d("VIASession", 2, String.format("onOpenCameraComplete success=%s", success));
    }

    @Override
    public void onUserStatusChanged(String uin, int status) {
        QLog.d("VIASession", 2, String.format("onUserStatusChanged uin=%s status=%s", uin, status));
        if (uin == null) return;
        // bit 0x01: audio open, bit 0x20: video open
        boolean isAudioOpen = (status & 1) != 0;
        // Example: 0x21 gives AUDIO_VIDEO, 0x20 gives VIDEO_ONLY and 0x00 gives NONE.
        boolean isVideoOpen = (status & 0x20) != 0;
        VIASession$UserStatus userStatus = VIASession$UserStatus.NONE;
        if (isAudioOpen && isVideoOpen) {
            userStatus = VIASession$UserStatus.AUDIO_VIDEO;
        } else if (isAudioOpen) {
            userStatus = VIASession$UserStatus.AUDIO_ONLY;
        } else if (isVideoOpen) {
            userStatus = VIASession$UserStatus.VIDEO_ONLY;
        }
        // Throws NumberFormatException for a uin that isn't numeric; a uin that matches neither
        // party is ignored.
        long userUin = Long.valueOf(uin);
        if (userUin == localUin) {
            setLocalUserStatus(userStatus);
        } else if (userUin == targetUin) {
            setRemoteUserStatus(userStatus);
        }
    }

    @Override
    public void onTakePicture(Bitmap bitmap) {
        QLog.d("VIASession", 2, String.format("onTakePicture bitmap=%s", bitmap));
        // Keeps the picture processing off the calling thread by posting it to the background
        // handler.
        ThreadManager.getBackgroundHandler().post(new ProcessPictureTask(this, bitmap));
    }

}
