/*
 * Builds protobuf request bodies for profile info, care and fans lists, story collections and
 * their videos, dynamic covers, fan removal and cover stories, and sends them under
 * "OidbSvc.qim.0x…" service commands. Each reply becomes QIMProfile data plus an observer event.
 * Requests leave through sendRequest carrying attributes: the load-more flag, the source objects
 * and the caller's extension object. These ride on the ToServiceMsg and come back in onReceive,
 * which checks the command against a whitelist and the outer OIDB result, then dispatches to a
 * response handler for that command. Every response handler notifies observers with an event id
 * equal to the command number and a {result, payload} array, and can post persistence work as
 * Runnables on the task looper. Shared state tracks pending collection-list requests, multi-page
 * collection video fetches with their retry counts and gathered videos, and profile notifications
 * waiting for the condition-search configuration.
 */
package com.qq.im.profile;

import android.os.Handler;
import android.text.TextUtils;

import com.qq.im.profile.cover.QIMDynamicCover;
import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.app.ConditionSearchManager;
import com.tencent.mobileqq.app.ConditionSearchManager$IConfigListener;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.persistence.EntityTransaction;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import tencent.im.oidb.cmd0x9dd.oidb_0x9dd$OneUinProfileCoverStoryInfo;
import tencent.im.oidb.cmd0x9dd.oidb_0x9dd$ReqBody;
import tencent.im.oidb.cmd0x9dd.oidb_0x9dd$ReqOneUin;
import tencent.im.oidb.cmd0x9dd.oidb_0x9dd$RspBody;
import tencent.im.oidb.oidb_sso$OIDBSSOPkg;

import tencent.im.oidb.cmd0x93f.cmd0x93f$ReqBody;
import tencent.im.oidb.cmd0x93f.cmd0x93f$RspBody;
import tencent.im.oidb.cmd0x940.cmd0x940$ReqBody;
import tencent.im.oidb.cmd0x940.cmd0x940$RspBody;
import tencent.im.oidb.cmd0x941.cmd0x941$ReqAllCollectionList;
import tencent.im.oidb.cmd0x941.cmd0x941$ReqBody;
import tencent.im.oidb.cmd0x941.cmd0x941$ReqOneCollectionList;
import tencent.im.oidb.cmd0x941.cmd0x941$RspBody;
import tencent.im.oidb.cmd0x942.cmd0x942$ReqBody;
import tencent.im.oidb.cmd0x942.cmd0x942$RspBody;
import tencent.im.oidb.cmd0x96b.cmd0x96b$OneUinProfileVideoCoverInfo;
import tencent.im.oidb.cmd0x96b.cmd0x96b$ReqBody;
import tencent.im.oidb.cmd0x96b.cmd0x96b$ReqOneUin;
import tencent.im.oidb.cmd0x96b.cmd0x96b$RspBody;
import tencent.im.oidb.cmd0x974.cmd0x974$ReqBody;
import tencent.im.oidb.cmd0x974.cmd0x974$RspBody;
import tencent.im.oidb.cmd0x9e0.cmd0x9e0$ReqBody;
import tencent.im.oidb.cmd0x9e0.cmd0x9e0$RspBody;

import unnamed.ProfileListUpdateTask;
import unnamed.FakeUinListUpdateTask;
import unnamed.ListSaveTask;
import unnamed.ProfileSaveTask;
import unnamed.ListCacheTask;
import unnamed.CoverCacheTask;
import unnamed.NoopHandlerTask;
import unnamed.ProfileCacheTask;
import unnamed.ProfileInfoQueryTask;
import unnamed.StoryCollectionQueryTask;
import unnamed.CareListQueryTask;
import unnamed.CareListRefreshTask;
import unnamed.KeyedRequestTask;
import unnamed.CareListUpdateTask;

/**
 * Acts as both the network handler for these commands and a ConditionSearchManager config
 * listener. The listener role lets a profile response be announced again once the address
 * configuration has been fetched.
 */
public class QIMProfileHandler extends BusinessHandler implements ConditionSearchManager$IConfigListener {
    private static final String MESSAGE_TAG = "QIMProfileHandler";
    /**
     * Obtained once in the constructor from the app manager registered under 224. It is used to
     * replace a profile's stored videos after a first-page video response, and it is exposed to
     * other code through the static getProfileManager.
     */
    private QIMProfileManager profileManager;

    /**
     * Each name is the prefix "OidbSvc.qim.0x" followed by the id in lowercase hex; for example
     * 0x93f gives "OidbSvc.qim.0x93f". The response handlers use the same number, in decimal, as
     * their observer event id, so 0x93f is event 2367.
     */
    public static final String CMD_CARE_LIST = buildCommandName(0x93f);
    public static final String CMD_FANS_LIST = buildCommandName(0x940);
    /**
     * The four collection ids 0x111, 0x222, 0x333 and 0x334 only name service commands. For 0x222,
     * 0x333 and 0x334 the body is sent as OIDB command 0x941 (see sendRequest), so onReceive can
     * route the different kinds of 0x941 replies by service command alone.
     */
    public static final String CMD_ALL_COLLECTION_LIST = buildCommandName(0x0111);
    public static final String CMD_COLLECTION_LIST = buildCommandName(0x0222);
    public static final String CMD_COLLECTION_VIDEO_LIST = buildCommandName(0x333);
    public static final String CMD_LOAD_MORE_VIDEO_LIST = buildCommandName(0x334);
    public static final String CMD_PROFILE_INFO = buildCommandName(0x942);
    public static final String CMD_DYNAMIC_COVER = buildCommandName(0x96b);
    public static final String CMD_REMOVE_FANS = buildCommandName(0x974);
    public static final String CMD_SET_COVER_STORY = buildCommandName(0x9e0);
    public static final String CMD_COVER_STORY_LIST = buildCommandName(0x9dd);

    /**
     * Whitelist consulted by shouldFilterCmd. A command sent by this class but missing from this
     * set has its responses dropped in onReceive before any handler runs.
     */
    private static final HashSet ALLOWED_COMMANDS = new HashSet() {
        {
            add(CMD_CARE_LIST);
            add(CMD_FANS_LIST);
            add(CMD_ALL_COLLECTION_LIST);
            add(CMD_COLLECTION_LIST);
            add(CMD_COLLECTION_VIDEO_LIST);
            add(CMD_LOAD_MORE_VIDEO_LIST);
            add(CMD_PROFILE_INFO);
            add(CMD_DYNAMIC_COVER);
            add(CMD_REMOVE_FANS);
            add(CMD_SET_COVER_STORY);
            add(CMD_COVER_STORY_LIST);
        }
    };

    /**
     * Per-collection list of videos gathered across load-more pages. It is reset to an empty list
     * by requestCollectionRemainVideoList and appended to for each page while the collection is in
     * runningCollections. Its whole content is delivered on event 820 when the chain ends, when
     * the retries are used up, or when finishCollectionVideoRequest is called.
     */
    private HashMap storyCollectionVideos;
    /**
     * Retry counters keyed by collection hashCode, "_" and the collection's current cookie; for
     * example hashCode 12345 with cookie "abc" gives "12345_abc". Because the key includes the
     * cookie, each page of a collection gets its own count.
     */
    private HashMap retryCounts;
    /**
     * Profiles with an outstanding collection-list (0x222) request. onGetCollectionListResponse
     * drops a reply whose profile is no longer here, which is how removePendingProfileTask cancels
     * a request.
     */
    private HashSet pendingProfiles;
    /**
     * Collections in the middle of a chained remain-videos fetch. Load-more replies for a
     * collection not in this set are not gathered or chained; only their ListSaveTask is posted.
     */
    private HashSet runningCollections;
    /**
     * Object[]{result, profile} pairs from profile responses that arrived while the
     * condition-search configuration needed an update. onGetConfig replays them to observers on
     * event 2370.
     */
    private HashSet pendingConfigCallbacks;

    public QIMProfileHandler(QQAppInterface qqai) {
        super(qqai);
        profileManager = (QIMProfileManager) qqai.getManager(224);
        storyCollectionVideos = new HashMap();
        retryCounts = new HashMap();
        pendingProfiles = new HashSet();
        runningCollections = new HashSet();
        pendingConfigCallbacks = new HashSet();
    }

    /**
     * Static bridge that lets code holding a handler instance reach its private profileManager
     * field.
     */
    public static QIMProfileManager getProfileManager(QIMProfileHandler handler) {
        return handler.profileManager;
    }

    /**
     * Static bridge to the private downloadCoverVideo; a null cover or a cover with an empty
     * videoUrl results in no download.
     */
    public static void downloadCoverVideo(QIMProfileHandler handler, QIMDynamicCover cover, Object extra) {
        handler.downloadCoverVideo(cover, extra);
    }

    /**
     * Returns true, meaning drop the response, for any service command not in ALLOWED_COMMANDS.
     */
    @Override
    protected boolean shouldFilterCmd(String msgCmd) {
        return !ALLOWED_COMMANDS.contains(msgCmd);
    }

    /**
     * Both messages must be non-null. The order of checks is whitelist, then transport success,
     * then the outer OIDB result code, and only then command dispatch. Every failure before
     * dispatch goes through handleWrongResponse, so observers get a failure event keyed by the
     * request's command.
     */
    @Override
    public void onReceive(ToServiceMsg reqMsg, FromServiceMsg rspMsg, Object attachMsg) {
        QLog.i(MESSAGE_TAG, 1, "onReceive");
        if ((reqMsg != null) && (rspMsg != null)) {
            String msgCmd = rspMsg.getServiceCmd();
            QLog.i(MESSAGE_TAG, 1, "onReceive, cmd = " + msgCmd);
            if (shouldFilterCmd(msgCmd)) {
                QLog.e(MESSAGE_TAG, 1, "onReceive, msgCmdFilter is true, cmd = " + msgCmd);
                return;
            }
            // Transport failure: the FromServiceMsg result code is passed on as the error code.
            if (!rspMsg.isSuccess()) {
                QLog.e(MESSAGE_TAG, 1, "onReceive, rspMsg is fail, cmd = " + msgCmd);
                handleWrongResponse(rspMsg.getResultCode(), "MSF回包失败", reqMsg);
            } else {
                // Only the outer SSO package is parsed here, to read its result field. Each
                // handler parses the inner body again through parseOidbResponse.
                oidb_sso$OIDBSSOPkg oidbPkg = new oidb_sso$OIDBSSOPkg();
                try {
                    oidbPkg.mergeFrom(rspMsg.getWupBuffer());
                    int ret = oidbPkg.uint32_result.get();
                    // A non-zero OIDB result is turned into a message by getErrorMessage, for
                    // example 1202 gives the rate-limit text, and the response is not dispatched.
                    if (ret != 0) {
                        String errMsg = getErrorMessage(ret);
                        QLog.e(MESSAGE_TAG, 1, "onReceive, retCode = " + ret + ", message = " + errMsg);
                        handleWrongResponse(ret, errMsg, reqMsg);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    QLog.e(MESSAGE_TAG, 2, "onReceive, can't merge, message = " + e.getMessage());
                    handleWrongResponse(-1, e.getMessage(), reqMsg);
                    return;
                }
                // Dispatch by service command. 0x333 and 0x334 share one handler, which tells them
                // apart by the KEY_LOAD_MORE attribute.
                if (msgCmd.equals(CMD_ALL_COLLECTION_LIST))
                    onGetAllVideoListResponse(reqMsg, rspMsg, attachMsg);
                else if (msgCmd.equals(CMD_COLLECTION_LIST))
                    onGetCollectionListResponse(reqMsg, rspMsg, attachMsg);
                else if (msgCmd.equals(CMD_COLLECTION_VIDEO_LIST) || msgCmd.equals(CMD_LOAD_MORE_VIDEO_LIST))
                    onGetCollectionVideoListResponse(reqMsg, rspMsg, attachMsg);
                else if (msgCmd.equals(CMD_CARE_LIST))
                    onGetCareListResponse(reqMsg, rspMsg, attachMsg);
                else if (msgCmd.equals(CMD_FANS_LIST))
                    onGetFansListResponse(reqMsg, rspMsg, attachMsg);
                else if (msgCmd.equals(CMD_PROFILE_INFO))
                    onGetProfileResponse(reqMsg, rspMsg, attachMsg);
                else if (msgCmd.equals(CMD_DYNAMIC_COVER))
                    onGetDynamicCoverResponse(reqMsg, rspMsg, attachMsg);
                else if (msgCmd.equals(CMD_REMOVE_FANS))
                    onRemoveFansResponse(reqMsg, rspMsg, attachMsg);
                else if (msgCmd.equals(CMD_SET_COVER_STORY))
                    onSetCoverStoryResponse(reqMsg, rspMsg, attachMsg);
                else if (msgCmd.equals(CMD_COVER_STORY_LIST)) {
                    onGetCoverStoryListResponse(reqMsg, rspMsg, attachMsg);
                }
            }
        } else
            QLog.e(MESSAGE_TAG, 2, "reqMsg or rspMsg is null");
    }

    @Override
    protected Class getObserverClass() {
        return QIMProfileObserver.class;
    }

    /**
     * Maps the nine known OIDB result codes (1200 to 1207 and 1217) to fixed messages. Any other
     * code, including negative ones, gets the default server-error text.
     */
    private String getErrorMessage(int ret) {
        String errMsg = "服务端响应错误";
        switch (ret) {
            case 1200:
                errMsg = "参数错误";
                break;
            case 1201:
                errMsg = "系统错误";
                break;
            case 1202:
                errMsg = "操作频率超出系统限制";
                break;
            case 1203:
                errMsg = "安全受限";
                break;
            case 1204:
                errMsg = "参数超过后台限制";
                break;
            case 1205:
                errMsg = "关系已存在";
                break;
            case 1206:
                errMsg = "关系不存在";
                break;
            case 1207:
                errMsg = "超过容量限制";
                break;
            case 1217:
                errMsg = "存在非法字符";
                break;
        }
        return errMsg;
    }

    /**
     * Derives the event id from the request's service command; for example "OidbSvc.qim.0x334"
     * gives 0x334, which is 820. Before the generic failure event is sent, bookkeeping specific to
     * collection requests is undone.
     */
    private void handleWrongResponse(int retCode, String errMsg, ToServiceMsg reqMsg) {
        String msgCmd = reqMsg.getServiceCmd();
        int msgEvent = parseEventId(msgCmd);
        QLog.e(MESSAGE_TAG, 1, "handleWrongResponse, cmd = " + msgCmd + ", event = " + String.format("0x%x", new Object[]{
                Integer.valueOf(msgEvent)
        }));
        Object extra = reqMsg.getAttribute("KEY_EXTENSION_INFO");
        QIMProfileResult result = QIMProfileResult.failure(errMsg, extra);
        result.errorCode = retCode;
        // A failed collection-list request must leave pendingProfiles, otherwise the profile stays
        // in the set after its request has ended.
        if (msgCmd.equals(CMD_COLLECTION_LIST)) {
            QIMProfile originProfile = (QIMProfile) reqMsg.getAttribute("KEY_FROM_OBJECT");
            if (originProfile != null) {
                removePendingProfile(originProfile);
            }
        } else if (msgCmd.equals(CMD_LOAD_MORE_VIDEO_LIST)) {
            QIMStoryCollectionItem originCollection = (QIMStoryCollectionItem) reqMsg.getAttribute("KEY_FROM_OBJECT");
            QIMProfile currentProfile = (QIMProfile) reqMsg.getAttribute("KEY_FROM_OBJECT2");
            if ((originCollection != null) && (currentProfile != null)) {
                retryCollectionVideoRequest(currentProfile, originCollection, extra);
                return;
            }
            removeRunningCollection(originCollection);
        }
        // Failure payload shape shared by all events: {QIMProfileResult with errorCode set, null}.
        notifyObservers(msgEvent, false, new Object[]{
                result, null
        });
    }

    /**
     * Reply to the care list. Observers get the parsed list on event 2367. Only the first page
     * (KEY_LOAD_MORE false) is handed to CareListUpdateTask, so later pages never overwrite what
     * is stored.
     */
    private void onGetCareListResponse(ToServiceMsg reqMsg, FromServiceMsg rspMsg, Object attachMsg) {
        QLog.i(MESSAGE_TAG, 1, "get 0x93f response");
        Object extra = reqMsg.getAttribute("KEY_EXTENSION_INFO");
        QIMProfileResult result = QIMProfileResult.success(extra);
        cmd0x93f$RspBody rspBody = new cmd0x93f$RspBody();
        if (parseOidbResponse(rspMsg, attachMsg, rspBody) != 0) {
            QLog.e(MESSAGE_TAG, 1, "parse 0x93f error");
            notifyObservers(2367, false, new Object[]{
                    QIMProfileResult.failure("解析响应错误", extra), null
            });
        } else {
            // KEY_FROM_OBJECT is the QIMProfile passed to requestCareList; its account info and
            // care cookie state are updated in place by the init calls.
            QIMProfile profile = (QIMProfile) reqMsg.getAttribute("KEY_FROM_OBJECT");
            profile.initAccountInfo(rspBody, 2367);
            List list = profile.initCareInfo(rspBody.rpt_care_list, 2367);
            notifyObservers(2367, true, new Object[]{
                    result, list
            });
            // buildRequestAttributes always stores KEY_LOAD_MORE, so for requests built by this
            // class the unboxing finds a value.
            boolean loadMore = ((Boolean) reqMsg.getAttribute("KEY_LOAD_MORE")).booleanValue();
            if (!loadMore) {
                postTask(new CareListUpdateTask(this, profile, list));
            }
        }
    }

    /**
     * Same pattern as the care list for the fans list on event 2368. The first page is handed to
     * ProfileListUpdateTask.
     */
    private void onGetFansListResponse(ToServiceMsg reqMsg, FromServiceMsg rspMsg, Object attachMsg) {
        QLog.i(MESSAGE_TAG, 1, "get 0x940 response");
        Object extra = reqMsg.getAttribute("KEY_EXTENSION_INFO");
        QIMProfileResult result = QIMProfileResult.success(extra);
        cmd0x940$RspBody rspBody = new cmd0x940$RspBody();
        if (parseOidbResponse(rspMsg, attachMsg, rspBody) != 0) {
            QLog.e(MESSAGE_TAG, 1, "parse 0x940 error");
            notifyObservers(2368, false, new Object[]{
                    QIMProfileResult.failure("解析响应错误", extra), null
            });
        } else {
            QIMProfile profile = (QIMProfile) reqMsg.getAttribute("KEY_FROM_OBJECT");
            profile.initAccountInfo(rspBody, 2368);
            List list = profile.initFansInfo(rspBody.rpt_fans_list, 2368);
            notifyObservers(2368, true, new Object[]{
                    result, list
            });
            boolean loadMore = ((Boolean) reqMsg.getAttribute("KEY_LOAD_MORE")).booleanValue();
            if (!loadMore)
                postTask(new ProfileListUpdateTask(this, profile, list));
        }
    }

    /**
     * Reply routed from service command 0x111. It is accepted only when the body's service type is
     * 1; any other type is reported on event 273 as a wrong response type.
     */
    private void onGetAllVideoListResponse(ToServiceMsg reqMsg, FromServiceMsg rspMsg, Object attachMsg) {
        QLog.i(MESSAGE_TAG, 1, "get 0x941 response1");
        Object extra = reqMsg.getAttribute("KEY_EXTENSION_INFO");
        QIMProfileResult result = QIMProfileResult.success(extra);
        cmd0x941$RspBody rspBody = new cmd0x941$RspBody();
        if (parseOidbResponse(rspMsg, attachMsg, rspBody) != 0) {
            QLog.e(MESSAGE_TAG, 1, "parse 0x941 error");
            notifyObservers(273, false, new Object[]{
                    QIMProfileResult.failure("解析响应错误", extra), null
            });
        } else if (rspBody.uint64_service_type.get() == 1L) {
            QIMProfile profile = (QIMProfile) reqMsg.getAttribute("KEY_FROM_OBJECT");
            profile.initAccountInfo(rspBody, 273);
            List list = profile.initVideoInfo(rspBody.msg_rsp_video_list, 273);
            if (QLog.isColorLevel()) {
                QLog.i(MESSAGE_TAG, 1, "onGetAllVideoListResponse, size = " + (list == null ? "null" : Integer.valueOf(list.size())));
            }
            notifyObservers(273, true, new Object[]{
                    result, list
            });
            boolean loadMore = ((Boolean) reqMsg.getAttribute("KEY_LOAD_MORE")).booleanValue();
            // Only a first page replaces the manager's stored videos for the profile's fakeUin, so
            // a later page does not wipe the earlier ones.
            if (!loadMore)
                profileManager.replaceVideos(profile.fakeUin, list);
        } else {
            QLog.e(MESSAGE_TAG, 1, "0x941 wrong service type");
            notifyObservers(273, false, new Object[]{
                    QIMProfileResult.failure("响应类型错误", extra), null
            });
        }
    }

    /**
     * Reply to requestStoryCollectionList (service type 2). Every branch that does reach the
     * profile removes it from pendingProfiles, except the cancelled case below, where it is
     * already gone.
     */
    private void onGetCollectionListResponse(ToServiceMsg reqMsg, FromServiceMsg rspMsg, Object attachMsg) {
        QLog.i(MESSAGE_TAG, 1, "get 0x941 response2");
        Object extra = reqMsg.getAttribute("KEY_EXTENSION_INFO");
        QIMProfile originProfile = (QIMProfile) reqMsg.getAttribute("KEY_FROM_OBJECT");
        QIMProfileResult result = QIMProfileResult.success(extra);
        if (originProfile == null) {
            QLog.e(MESSAGE_TAG, 1, "parse 0x941 profile is null");
            notifyObservers(546, false, new Object[]{
                    QIMProfileResult.failure("原始profile为空", extra), null
            });
        } else {
            cmd0x941$RspBody rspBody = new cmd0x941$RspBody();
            if (parseOidbResponse(rspMsg, attachMsg, rspBody) != 0) {
                QLog.e(MESSAGE_TAG, 1, "parse 0x941 collection list error");
                notifyObservers(546, false, new Object[]{
                        QIMProfileResult.failure("解析响应错误", extra), null
                });
                removePendingProfile(originProfile);
            } else if (rspBody.uint64_service_type.get() == 2L) {
                // If removePendingProfileTask removed the profile while the request was in flight,
                // the reply is discarded silently, with no event and no save.
                synchronized (pendingProfiles) {
                    if (!pendingProfiles.contains(originProfile))
                        return;
                }
                originProfile.initAccountInfo(rspBody, 546);
                // initCollectionInfo also takes the next collection cookie and sequence from the
                // reply, which a later load-more request reads from the profile.
                List list = originProfile.initCollectionInfo(rspBody.msg_rsp_all_collection_list);
                if (QLog.isColorLevel()) {
                    QLog.i(MESSAGE_TAG, 1, "onGetCollectionListResponse, size = " + (list == null ? "null" : Integer.valueOf(list.size())));
                }
                notifyObservers(546, true, new Object[]{
                        result, list
                });
                boolean loadMore = ((Boolean) reqMsg.getAttribute("KEY_LOAD_MORE")).booleanValue();
                // Only the first page is handed to FakeUinListUpdateTask for storage.
                if (!loadMore)
                    postTask(new FakeUinListUpdateTask(this, originProfile, list));
                removePendingProfile(originProfile);
            } else {
                QLog.e(MESSAGE_TAG, 1, "0x941 wrong service type");
                notifyObservers(546, false, new Object[]{
                        QIMProfileResult.failure("响应类型错误", extra), null
                });
                removePendingProfile(originProfile);
            }
        }
    }

    private void removePendingProfile(QIMProfile originProfile) {
        synchronized (pendingProfiles) {
            pendingProfiles.remove(originProfile);
        }
    }

    /**
     * Reply to one collection's video page (service type 3). Event 819 is a single first-page
     * fetch, and event 820 is a page of the chained remain-videos fetch started by
     * requestCollectionRemainVideoList.
     */
    private void onGetCollectionVideoListResponse(ToServiceMsg reqMsg, FromServiceMsg rspMsg, Object attachMsg) {
        QLog.i(MESSAGE_TAG, 1, "get 0x941 response3");
        boolean loadMore = ((Boolean) reqMsg.getAttribute("KEY_LOAD_MORE")).booleanValue();
        int event = loadMore ? 820 : 819;
        QIMStoryCollectionItem targetCollection = (QIMStoryCollectionItem) reqMsg.getAttribute("KEY_FROM_OBJECT");
        Object extra = reqMsg.getAttribute("KEY_EXTENSION_INFO");
        QIMProfile originProfile = (QIMProfile) reqMsg.getAttribute("KEY_FROM_OBJECT2");
        QIMProfileResult result = QIMProfileResult.success(extra);
        if ((targetCollection != null) && (originProfile != null)) {
            cmd0x941$RspBody rspBody = new cmd0x941$RspBody();
            // A parse failure is reported at once for a first page, but a load-more page goes
            // through the per-page retry.
            if (parseOidbResponse(rspMsg, attachMsg, rspBody) != 0) {
                QLog.e(MESSAGE_TAG, 1, "parse 0x941 collection video error");
                if (!loadMore)
                    notifyObservers(event, false, new Object[]{
                            QIMProfileResult.failure("解析响应错误", extra), null
                    });
                else
                    retryCollectionVideoRequest(originProfile, targetCollection, extra);
            } else if (rspBody.uint64_service_type.get() == 3L) {
                List list = targetCollection.initVideoInfo(rspBody.msg_rsp_one_collection_list);
                // The reply's next cookie decides whether more pages exist. An empty cookie ends
                // the chain below.
                String cookie = rspBody.msg_rsp_one_collection_list.bytes_next_cookie.get();
                if (QLog.isColorLevel()) {
                    QLog.i(MESSAGE_TAG, 1, "onGetCollectionVideoListResponse, size = " + (list == null ? "null" : Integer.valueOf(list.size())) + ", cookie = " + cookie);
                }
                // A first page only records the cookie and reports this page's videos; nothing is
                // gathered.
                if (!loadMore) {
                    targetCollection.nextCookie = cookie;
                    notifyObservers(event, true, new Object[]{
                            result, list
                    });
                } else {
                    // Work is done only while the collection is still running;
                    // finishCollectionVideoRequest or an exhausted retry stops later pages. The
                    // next page is sent while this lock is held. For example, pages of 10, 10 and
                    // 3 videos with cookies "a", "b" and "" give a single event 820 carrying all
                    // 23 videos.
                    synchronized (runningCollections) {
                        if (runningCollections.contains(targetCollection)) {
                            targetCollection.nextCookie = cookie;
                            List totalVideos = (List) storyCollectionVideos.get(targetCollection);
                            if (totalVideos == null) {
                                totalVideos = new ArrayList();
                                storyCollectionVideos.put(targetCollection, totalVideos);
                            }
                            totalVideos.addAll(list);
                            // The check reads the cookie just stored, so an empty next cookie ends
                            // the chain and releases the collection.
                            if (TextUtils.isEmpty(targetCollection.nextCookie)) {
                                notifyObservers(event, true, new Object[]{
                                        result, totalVideos
                                });
                                runningCollections.remove(targetCollection);
                            } else {
                                sendCollectionVideoRequest(originProfile, targetCollection, true, extra);
                            }
                        }
                    }
                }
                // Each successfully parsed page, first or load-more, running or not, is handed to
                // ListSaveTask.
                postTask(new ListSaveTask(this, list));
            } else {
                QLog.e(MESSAGE_TAG, 1, "0x941 wrong service type");
                if (!loadMore) {
                    notifyObservers(event, false, new Object[]{
                            QIMProfileResult.failure("响应类型错误", extra), null
                    });
                } else {
                    retryCollectionVideoRequest(originProfile, targetCollection, extra);
                }
            }

        } else {
            // A missing collection or profile attribute cannot be processed.
            // removeRunningCollection is passed the possibly null collection.
            QLog.e(MESSAGE_TAG, 1, "parse 0x941 collection list error");
            notifyObservers(event, false, new Object[]{
                    QIMProfileResult.failure("原始对象为空", extra), null
            });
            removeRunningCollection(targetCollection);
        }
    }

    private void removeRunningCollection(QIMStoryCollectionItem targetCollection) {
        synchronized (runningCollections) {
            runningCollections.remove(targetCollection);
        }
    }

    /**
     * Allows one resend per page. For example, after requestCollectionRemainVideoList sets the key
     * to 0, the first failure raises it to 1 and resends, and a second failure on the same cookie
     * raises it to 2 and gives up. Giving up still reports event 820 as a success, with whatever
     * videos were gathered so far, and ends the chain.
     */
    private void retryCollectionVideoRequest(QIMProfile originProfile, QIMStoryCollectionItem targetCollection, Object extra) {
        QIMProfileResult result = QIMProfileResult.success(extra);
        String key = targetCollection.hashCode() + "_" + targetCollection.nextCookie;
        int count = 0;
        if (retryCounts.containsKey(key)) {
            count = ((Integer) retryCounts.get(key)).intValue();
        }
        QLog.i(MESSAGE_TAG, 1, "retry, count = " + count);
        count++;
        retryCounts.put(key, Integer.valueOf(count));
        if (count < 2)
            sendCollectionVideoRequest(originProfile, targetCollection, true, extra);
        else {
            notifyObservers(820, true, new Object[]{
                    result, storyCollectionVideos.get(targetCollection)
            });
            removeRunningCollection(targetCollection);
        }
    }

    /**
     * Reply to the full profile query (0x942). It fills every section of a profile, caches the
     * signature, defers the final announcement if the condition-search configuration is stale,
     * notifies observers and posts ProfileSaveTask.
     */
    private void onGetProfileResponse(ToServiceMsg reqMsg, FromServiceMsg rspMsg, Object attachMsg) {
        QLog.i(MESSAGE_TAG, 1, "get 0x942 response");
        Object extra = reqMsg.getAttribute("KEY_EXTENSION_INFO");
        QIMProfileResult result = QIMProfileResult.success(extra);
        cmd0x942$RspBody rspBody = new cmd0x942$RspBody();
        if (parseOidbResponse(rspMsg, attachMsg, rspBody) != 0) {
            QLog.e(MESSAGE_TAG, 1, "parse 0x942 error");
            notifyObservers(2370, false, new Object[]{
                    QIMProfileResult.failure("解析响应错误", extra), null
            });
        } else {
            QIMProfile src = (QIMProfile) reqMsg.getAttribute("KEY_FROM_OBJECT");
            // requestProfileUpdate passes the profile as KEY_FROM_OBJECT, so it is updated in
            // place. requestProfileInfo sets no KEY_FROM_OBJECT, so a fresh QIMProfile is built
            // from the reply.
            QIMProfile cur = (src != null) ? src : new QIMProfile();
            cur.lastFullUpdateTime = System.currentTimeMillis();
            if (QLog.isColorLevel())
                QLog.i(MESSAGE_TAG, 1, "onGetProfileResponse, src = " + src + ", cur = " + cur);
            cur.initBaseInfo(rspBody.msg_uin_profile, 2370);
            cur.initAccountInfo(rspBody, 2370);
            cur.initExtendInfo(rspBody.msg_uin_profile_ex, 2370);
            cur.initVideoInfo(rspBody.msg_video_info, 2370);
            cur.initFansInfo(rspBody.msg_fans_info.rpt_fans_list, 2370);
            cur.initCareInfo(rspBody.msg_care_info.rpt_care_list, 2370);
            cur.initCardInfo(rspBody.msg_card_info);
            // The C2C signature is cached only for account types 1 and 3 and only when it is
            // non-empty; it is keyed by the uin as a decimal string.
            if (((cur.accountType == 1L) || (cur.accountType == 3L)) && (cur.c2cSignature != null) && (cur.c2cSignature.length > 0)) {
                app.getSignatureCache().saveC2cSignature(String.valueOf(cur.uin), cur.c2cSignature);
            }
            // A non-zero mask from checkConfigUpdate means the configuration must be fetched
            // first. The pair is queued and this handler is registered before the update is
            // started, so onGetConfig can replay it. The profile is still announced immediately
            // below, so observers can get event 2370 twice for one reply.
            ConditionSearchManager manager = (ConditionSearchManager) app.getManager(58);
            int configMask = manager.checkConfigUpdate();
            if (configMask != 0) {
                QLog.w(MESSAGE_TAG, 1, "onGetProfile, update csm, update = " + configMask);
                synchronized (pendingConfigCallbacks) {
                    pendingConfigCallbacks.add(new Object[]{
                            result, cur
                    });
                }
                manager.addConfigListener(this);
                manager.updateConfig(this);
            }
            cur.initAddressInfo(app);
            notifyObservers(2370, true, new Object[]{
                    result, cur
            });
            postTask(new ProfileSaveTask(this, cur));
        }
    }

    /**
     * Reply to the dynamic-cover query. Every entry becomes a QIMDynamicCover. Observers get only
     * the first one, or null when the list is empty. The first cover's video is downloaded, and
     * the whole list is handed to ListCacheTask.
     */
    private void onGetDynamicCoverResponse(ToServiceMsg reqMsg, FromServiceMsg rspMsg, Object attachMsg) {
        QLog.i(MESSAGE_TAG, 1, "get 0x96b response");
        Object extra = reqMsg.getAttribute("KEY_EXTENSION_INFO");
        QIMProfileResult result = QIMProfileResult.success(extra);
        cmd0x96b$RspBody rspBody = new cmd0x96b$RspBody();
        if (parseOidbResponse(rspMsg, attachMsg, rspBody) != 0) {
            QLog.e(MESSAGE_TAG, 1, "parse 0x96b error");
            notifyObservers(2411, false, new Object[]{
                    QIMProfileResult.failure("解析响应错误", extra), null
            });
        } else {
            PBRepeatMessageField field = rspBody.rpt_msg_one_uin_profile_video_cover_info;
            int size = field.size();
            if (QLog.isColorLevel()) {
                QLog.i(MESSAGE_TAG, 1, "onGetDynamicCover, size = " + size);
            }
            List coverList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                coverList.add(new QIMDynamicCover((cmd0x96b$OneUinProfileVideoCoverInfo) field.get(i)));
            }
            QIMDynamicCover cover = null;
            if (coverList.size() > 0)
                cover = (QIMDynamicCover) coverList.get(0);
            notifyObservers(2411, true, new Object[]{
                    result, cover
            });
            downloadCoverVideo(cover, extra);
            postTask(new ListCacheTask(this, coverList));
        }
    }

    /**
     * Posts a CoverCacheTask on ThreadManager only when the cover has a non-empty videoUrl.
     * Results are reported through the public callbacks onGetCoverVideo and
     * onUpdateDownloadVideoProgress.
     */
    private void downloadCoverVideo(final QIMDynamicCover cover, Object extra) {
        QLog.i(MESSAGE_TAG, 1, "download video : " + ((cover != null) && (!TextUtils.isEmpty(cover.videoUrl))));
        if ((cover != null) && (!TextUtils.isEmpty(cover.videoUrl)))
            ThreadManager.post(new CoverCacheTask(this, cover, extra), 8, null, true);
    }

    /**
     * Reports a finished cover download on event 1365 with the file path. The pair of flags picks
     * one of four result kinds: success or failure, each either from cache or fresh.
     */
    public void onGetCoverVideo(boolean isSucc, boolean isCache, String errMsg, String path, Object extra) {
        QLog.i(MESSAGE_TAG, 1, "onGetCoverVideo : " + isSucc);
        notifyObservers(1365, isSucc, new Object[]{
                isSucc ? (isCache ? QIMProfileResult.fromCache(extra) : QIMProfileResult.success(extra))
                        : (isCache ? QIMProfileResult.fromCacheFailure(errMsg, extra) : QIMProfileResult.failure(errMsg, extra)), path
        });
    }

    /**
     * Reports download progress on event 1638. The success flag is always true, and the progress
     * value is passed through unchanged.
     */
    public void onUpdateDownloadVideoProgress(int progress, Object extra) {
        if (QLog.isColorLevel()) {
            QLog.i(MESSAGE_TAG, 1, "onUpdateDownloadVideoProgress, progress = " + progress);
        }
        notifyObservers(1638, true, new Object[]{
                QIMProfileResult.success(extra), Integer.valueOf(progress)
        });
    }

    /**
     * Reply to fan removal. Observers get the list of uins the server reports as removed on event
     * 2420; a NoopHandlerTask is then posted to the task looper.
     */
    private void onRemoveFansResponse(ToServiceMsg reqMsg, FromServiceMsg rspMsg, Object attachMsg) {
        QLog.i(MESSAGE_TAG, 1, "get 0x974 response");
        Object extra = reqMsg.getAttribute("KEY_EXTENSION_INFO");
        QIMProfileResult result = QIMProfileResult.success(extra);
        cmd0x974$RspBody rspBody = new cmd0x974$RspBody();
        if (parseOidbResponse(rspMsg, attachMsg, rspBody) != 0) {
            QLog.e(MESSAGE_TAG, 1, "parse 0x974 error");
            notifyObservers(2420, false, new Object[]{
                    QIMProfileResult.failure("解析响应错误", extra), null
            });
        } else {
            List list = rspBody.rpt_succ_uins.get();
            if (QLog.isColorLevel()) {
                QLog.i(MESSAGE_TAG, 1, "onRemoveFans, size = " + (list == null ? "null" : Integer.valueOf(list.size())));
            }
            notifyObservers(2420, true, new Object[]{
                    result, list
            });
            postTask(new NoopHandlerTask(this));
        }
    }

    /**
     * Reply to setting the cover story. The body carries no data used here, so success is reported
     * with a null payload on event 2528.
     */
    private void onSetCoverStoryResponse(ToServiceMsg reqMsg, FromServiceMsg rspMsg, Object attachMsg) {
        QLog.i(MESSAGE_TAG, 1, "get 0x9e0 response");
        Object extra = reqMsg.getAttribute("KEY_EXTENSION_INFO");
        QIMProfileResult result = QIMProfileResult.success(extra);
        cmd0x9e0$RspBody rspBody = new cmd0x9e0$RspBody();
        if (parseOidbResponse(rspMsg, attachMsg, rspBody) != 0) {
            QLog.e(MESSAGE_TAG, 1, "parse 0x9e0 error");
            notifyObservers(2528, false, new Object[]{
                    QIMProfileResult.failure("解析响应错误", extra), null
            });
        } else {
            notifyObservers(2528, true, new Object[]{
                    result, null
            });
        }
    }

    /**
     * A new Handler is made on every call, but all tasks go to the shared task looper. Tasks
     * therefore run one at a time on that looper's thread, in the order they were posted.
     */
    private void postTask(Runnable r) {
        new Handler(ThreadManager.getTaskLooper()).post(r);
    }

    /**
     * Only a successful type-2 callback counts as the awaited configuration. In that case the
     * listener is removed, address info is filled in, and the queue is cleared after replaying. On
     * any other callback the pairs are announced and cached again without address info, and they
     * stay queued for the next callback.
     */
    @Override
    public void onGetConfig(int type, boolean result) {
        QLog.i(MESSAGE_TAG, 1, "onGetConfig, code = " + type + ", succ = " + result);
        boolean szCodeSpecified = (result) && (type == 2);
        if (szCodeSpecified) {
            ((ConditionSearchManager) app.getManager(58)).removeConfigListener(this);
        }
        synchronized (pendingConfigCallbacks) {
            Iterator it = pendingConfigCallbacks.iterator();
            while (it.hasNext()) {
                Object[] pair = (Object[]) it.next();
                QIMProfile p = (QIMProfile) pair[1];
                if (szCodeSpecified) {
                    p.initAddressInfo(app);
                }
                notifyObservers(2370, true, pair);
                postTask(new ProfileCacheTask(this, p));
            }
            if (szCodeSpecified)
                pendingConfigCallbacks.clear();
        }
    }

    /**
     * Does not send directly: it posts a ProfileInfoQueryTask carrying the account and extra to
     * the task looper.
     */
    public void queueProfileInfoRequest(long accountType, String account, Object extra) {
        Runnable r = new ProfileInfoQueryTask(this, extra, accountType, account);
        postTask(r);
    }

    /**
     * An empty account is ignored. For types 1 and 2 the account must parse as a long, or the
     * method returns without sending or notifying. Type 3 is sent as mobile bytes and type 4 as a
     * union id; any other type is dropped. The originProfile argument becomes KEY_EXTENSION_INFO
     * and comes back inside the result.
     */
    public void requestProfileInfo(long accountType, String account, Object originProfile) {
        if (!TextUtils.isEmpty(account)) {
            cmd0x942$ReqBody req = new cmd0x942$ReqBody();
            req.uint64_account_type.set(accountType);
            if (accountType == 1L) {
                try {
                    req.uint64_req_uin.set(Long.valueOf(account).longValue());
                } catch (Exception e) {
                    return;
                }
            } else if (accountType == 2L) {
                try {
                    req.uint64_req_vip.set(Long.valueOf(account).longValue());
                } catch (Exception e) {
                    return;
                }
            } else if (accountType == 3L) {
                req.bytes_req_mobile.set(account, true);
            } else if (accountType == 4L)
                req.str_union_id.set(account, true);
            else {
                return;
            }
            req.uint32_req_ex.set(1);
            QLog.i(MESSAGE_TAG, 1, "start requestProfileInfo");
            sendRequestWithObject(2370, req, originProfile);
        }
    }

    /**
     * Sends the same 0x942 query for an existing profile, which the response then updates in
     * place. Any account type other than 1 or 2, including 4, is sent as a mobile number.
     */
    public void requestProfileUpdate(QIMProfile p, Object originProfile) {
        cmd0x942$ReqBody req = new cmd0x942$ReqBody();
        req.uint64_account_type.set(p.accountType);
        if (p.accountType == 1L) {
            req.uint64_req_uin.set(p.uin);
        } else if (p.accountType == 2L) {
            req.uint64_req_vip.set(p.vip);
        } else {
            req.bytes_req_mobile.set(p.phone, true);
        }
        req.uint32_req_ex.set(1);
        QLog.i(MESSAGE_TAG, 1, "start requestUpdateProfileInfo");
        sendRequestWithAttributes(2370, req, buildAttributes(p, originProfile));
    }

    /**
     * Posts a StoryCollectionQueryTask carrying the profile and originProfile to the task looper.
     */
    public void queueProfileUpdate(QIMProfile p, Object originProfile) {
        Runnable r = new StoryCollectionQueryTask(this, originProfile, p);
        postTask(r);
    }

    /**
     * A load-more call with no stored collection cookie reports an empty success list on event 546
     * at once, without a request and without marking the profile pending. Otherwise the profile is
     * marked pending before sending, so the reply passes the check in onGetCollectionListResponse.
     */
    public void requestStoryCollectionList(QIMProfile p, boolean loadMore, Object originProfile) {
        String cookie = p.nextCollectionCookie;
        QLog.i(MESSAGE_TAG, 1, "requestStoryCollectionList: loadMore = " + loadMore + ", cookie = " + TextUtils.isEmpty(cookie));
        if ((loadMore) && (TextUtils.isEmpty(cookie)))
            notifyObservers(546, true, new Object[]{
                    QIMProfileResult.success(originProfile), new ArrayList()
            });
        else {
            synchronized (pendingProfiles) {
                pendingProfiles.add(p);
            }
            cmd0x941$ReqBody req = new cmd0x941$ReqBody();
            req.uint64_account_type.set(p.accountType);
            if (p.accountType == 1L) {
                req.uint64_req_uin.set(p.uin);
            } else if (p.accountType == 2L) {
                req.uint64_req_vip.set(p.vip);
            } else {
                req.bytes_req_mobile.set(p.phone, true);
            }
            req.uint64_service_type.set(2L);
            cmd0x941$ReqAllCollectionList req2 = new cmd0x941$ReqAllCollectionList();
            // The cookie is sent only on load-more. A first-page request starts from the beginning
            // even if the profile holds a cookie.
            if ((loadMore) && (!TextUtils.isEmpty(cookie))) {
                req2.bytes_cookie.set(cookie, true);
            }
            req2.uint32_collection_type.set(1);
            req2.uint32_need_url.set(0);
            // Each page asks for up to 10 collections and 10 videos per collection, from the
            // profile's stored sequence number.
            req2.uint64_collection_count.set(10L);
            req2.uint64_video_count.set(10L);
            req2.uint64_seq_num.set(p.nextCollectionSequence);
            req.msg_req_all_collection_list.set(req2);
            QLog.i(MESSAGE_TAG, 1, "start requestStoryCollectionList");
            // Sent as OIDB command 0x941 under service command 0x222 (546), with the profile as
            // KEY_FROM_OBJECT.
            sendRequest(546, 0x941, req, buildAttributesWithLoadMore(loadMore, p, originProfile));
        }
    }

    /**
     * Cancels an outstanding collection-list request: its reply, if it arrives later, is dropped
     * without an event.
     */
    public void removePendingProfileTask(QIMProfile originProfile, Object extra) {
        synchronized (pendingProfiles) {
            pendingProfiles.remove(originProfile);
        }
    }

    public void requestCollectionVideoList(QIMProfile p, QIMStoryCollectionItem collection, Object originProfile) {
        sendCollectionVideoRequest(p, collection, false, originProfile);
    }

    /**
     * The gathered list, the retry count for the current cookie and the running mark are all set
     * before the first load-more request is sent. The response path needs the running mark, or the
     * page would not be gathered or chained.
     */
    public void requestCollectionRemainVideoList(QIMProfile p, QIMStoryCollectionItem collection, Object originProfile) {
        storyCollectionVideos.put(collection, new ArrayList());
        retryCounts.put(collection.hashCode() + "_" + collection.nextCookie, Integer.valueOf(0));
        runningCollections.add(collection);
        QLog.i(MESSAGE_TAG, 1, "start requestCollectionRemainVideoList");
        sendCollectionVideoRequest(p, collection, true, originProfile);
    }

    /**
     * Ends a chained fetch early. Later pages for this collection are no longer gathered, and the
     * videos gathered so far are reported as a success on event 820.
     */
    public void finishCollectionVideoRequest(QIMProfile originProfile, QIMStoryCollectionItem originCollection, Object extra) {
        synchronized (runningCollections) {
            runningCollections.remove(originCollection);
            notifyObservers(820, true, new Object[]{
                    QIMProfileResult.success(extra), storyCollectionVideos.get(originCollection)
            });
        }
    }

    /**
     * An empty cookie means there is nothing more to fetch, so an empty success list is reported
     * on the event without a request. Otherwise one page of up to 10 videos after the cookie is
     * requested. The attributes carry the collection as KEY_FROM_OBJECT, the profile as
     * KEY_FROM_OBJECT2 and originProfile as KEY_EXTENSION_INFO.
     */
    private void sendCollectionVideoRequest(QIMProfile p, QIMStoryCollectionItem collection, boolean loadMore, Object originProfile) {
        int event = loadMore ? 820 : 819;
        QLog.i(MESSAGE_TAG, 1, "requestCollectionVideoList, cookie = " + TextUtils.isEmpty(collection.nextCookie));
        if (TextUtils.isEmpty(collection.nextCookie))
            notifyObservers(event, true, new Object[]{
                    QIMProfileResult.success(originProfile), new ArrayList()
            });
        else {
            cmd0x941$ReqBody req = new cmd0x941$ReqBody();
            req.uint64_account_type.set(p.accountType);
            if (p.accountType == 1L) {
                req.uint64_req_uin.set(p.uin);
            } else if (p.accountType == 2L) {
                req.uint64_req_vip.set(p.vip);
            } else {
                req.bytes_req_mobile.set(p.phone, true);
            }
            req.uint64_service_type.set(3L);
            cmd0x941$ReqOneCollectionList req1 = new cmd0x941$ReqOneCollectionList();
            req1.bytes_cookie.set(collection.nextCookie, true);
            req1.uint64_collection_id.set(collection.cid);
            req1.uint64_video_count.set(10L);
            req.msg_req_one_collection_list.set(req1);
            QLog.i(MESSAGE_TAG, 1, "start requestCollectionVideoList");
            // Sent as OIDB command 0x941 under service command 0x333 or 0x334, depending on
            // loadMore.
            sendRequest(event, 0x941, req, buildRequestAttributes(loadMore, collection, p, originProfile));
        }
    }

    /**
     * Posts a CareListQueryTask carrying the profile and originProfile to the task looper.
     */
    public void queueProfileFetch(QIMProfile p, Object originProfile) {
        Runnable r = new CareListQueryTask(this, p, originProfile);
        postTask(r);
    }

    /**
     * A load-more call with no care cookie reports an empty success list on event 2367 at once.
     * Otherwise up to 20 entries are requested, each with up to 10 videos, and the cookie is added
     * only when loading more.
     */
    public void requestCareList(QIMProfile p, boolean loadMore, Object originProfile) {
        String cookie = p.nextGetCareCookie;
        QLog.i(MESSAGE_TAG, 1, "requestCareList, cookie = " + TextUtils.isEmpty(cookie));
        if ((loadMore) && (TextUtils.isEmpty(cookie)))
            notifyObservers(2367, true, new Object[]{
                    QIMProfileResult.success(originProfile), new ArrayList()
            });
        else {
            cmd0x93f$ReqBody req = new cmd0x93f$ReqBody();
            req.uint64_account_type.set(p.accountType);
            if (p.accountType == 1L) {
                req.uint64_req_uin.set(p.uin);
            } else if (p.accountType == 2L) {
                req.uint64_req_vip.set(p.vip);
            } else {
                req.bytes_req_mobile.set(p.phone, true);
            }
            req.uint32_care_type.set(2);
            req.uint32_video_count.set(10);
            req.uint32_req_num.set(20);
            if ((loadMore) && (cookie != null)) {
                // The cookie string is turned into bytes with the platform default charset.
                req.bytes_cookies.set(ByteStringMicro.copyFrom(cookie.getBytes()), true);
            }
            QLog.i(MESSAGE_TAG, 1, "start requestCareList");
            sendRequestWithAttributes(2367, req, buildAttributesWithLoadMore(loadMore, p, originProfile));
        }
    }

    /**
     * Posts a CareListRefreshTask carrying the profile and originProfile to the task looper.
     */
    public void queueCareListRefresh(QIMProfile p, Object originProfile) {
        Runnable r = new CareListRefreshTask(this, p, originProfile);
        postTask(r);
    }

    /**
     * Same paging scheme as the care list (20 entries, 10 videos each) for fans on event 2368. The
     * request also carries the current time in milliseconds.
     */
    public void requestFansList(QIMProfile p, boolean loadMore, Object originProfile) {
        String cookie = p.nextGetFansCookie;
        QLog.i(MESSAGE_TAG, 1, "requestFansList, cookie = " + TextUtils.isEmpty(cookie));
        if ((loadMore) && (TextUtils.isEmpty(cookie)))
            notifyObservers(2368, true, new Object[]{
                    QIMProfileResult.success(originProfile), new ArrayList()
            });
        else {
            cmd0x940$ReqBody req = new cmd0x940$ReqBody();
            req.uint64_account_type.set(p.accountType);
            if (p.accountType == 1L) {
                req.uint64_req_uin.set(p.uin);
            } else if (p.accountType == 2L) {
                req.uint64_req_vip.set(p.vip);
            } else {
                req.bytes_req_mobile.set(ByteStringMicro.copyFrom(p.phone.getBytes()), true);
            }
            req.uint32_fans_type.set(2);
            req.uint32_video_count.set(10);
            req.uint64_time_stamp.set(System.currentTimeMillis());
            req.uint32_req_num.set(20);
            if ((loadMore) && (cookie != null)) {
                req.bytes_cookies.set(ByteStringMicro.copyFrom(cookie.getBytes()), true);
            }
            QLog.i(MESSAGE_TAG, 1, "start requestFansList");
            sendRequestWithAttributes(2368, req, buildAttributesWithLoadMore(loadMore, p, originProfile));
        }
    }

    /**
     * Posts a KeyedRequestTask carrying the key and originProfile to the task looper.
     */
    private void queueKeyedTask(String key, Object originProfile) {
        Runnable r = new KeyedRequestTask(this, originProfile, key);
        postTask(r);
    }

    /**
     * Builds the key from the account type and the key; for example type 1 and "12345" give
     * "1_12345".
     */
    public void queueUinKeyedTask(long accountType, String key, Object extra) {
        queueKeyedTask(accountType + "_" + key, extra);
    }

    /**
     * Asks for the dynamic cover of a single account. Like the other queries, a type other than 1
     * or 2 is sent as a mobile number. No KEY_FROM_OBJECT is attached.
     */
    public void requestDynamicCover(QIMProfile p, Object originProfile) {
        cmd0x96b$ReqBody req = new cmd0x96b$ReqBody();
        cmd0x96b$ReqOneUin oneUin = new cmd0x96b$ReqOneUin();
        oneUin.uint64_account_type.set(p.accountType);
        if (p.accountType == 1L) {
            oneUin.uint64_uin.set(p.uin);
        } else if (p.accountType == 2L) {
            oneUin.uint64_vip.set(p.vip);
        } else {
            oneUin.str_mobile.set(p.phone, true);
        }
        req.rpt_msg_one_uin.add(oneUin);
        QLog.i(MESSAGE_TAG, 1, "start requestDynamicCover");
        sendRequestWithObject(2411, req, originProfile);
    }

    /**
     * Wraps the account in a new QIMProfile so requestDynamicCover can read its type-specific
     * field.
     */
    public void requestDynamicCoverByAccount(long accountType, String account, Object originProfile) {
        QIMProfile p = new QIMProfile(accountType, account);
        requestDynamicCover(p, originProfile);
    }

    public void requestRemoveFans(String uin, final Object extra) {
        requestRemoveFansUins(new String[] {
                uin
        }, extra);
    }

    /**
     * A null or empty array is reported as a failure on event 2420. Each uin goes through
     * Long.valueOf, so a non-numeric entry throws NumberFormatException out of this method before
     * anything is sent.
     */
    private void requestRemoveFansUins(String[] uins, final Object extra) {
        if ((uins == null) || (uins.length == 0)) {
            QLog.e(MESSAGE_TAG, 1, "requestRemoveFans, uins is empty");
            notifyObservers(2420, false, new Object[]{
                    QIMProfileResult.failure("请求参数错误", extra), null
            });
        } else {
            cmd0x974$ReqBody req = new cmd0x974$ReqBody();
            String[] arr$ = uins;
            int len$ = arr$.length;
            for (int i$ = 0; i$ < len$; i$++) {
                String uin = arr$[i$];
                req.rpt_uint64_uins.add(Long.valueOf(uin));
            }
            QLog.i(MESSAGE_TAG, 1, "start requestRemoveFans");
            sendRequestWithObject(2420, req, extra);
        }
    }

    /**
     * Sets the cover story for the logged-in account: its uin string is parsed with
     * Long.parseLong, and the story id is sent as default-charset bytes.
     */
    public void requestSetCoverStory(String storyId, Object extra) {
        String uin = app.getCurrentAccountUin();
        cmd0x9e0$ReqBody body = new cmd0x9e0$ReqBody();
        body.uint64_uin.set(Long.parseLong(uin));
        body.bytes_cover_story.set(ByteStringMicro.copyFrom(storyId.getBytes()), true);
        QLog.i(MESSAGE_TAG, 1, "start requestSetCoverStory");
        sendRequestWithObject(2528, body, extra);
    }

    /**
     * Entries that do not parse as a long are skipped. The rest are all requested as account type
     * 1. The logged size is that of the input set, skipped entries included.
     */
    public void requestCoverStories(Set uins) {
        oidb_0x9dd$ReqBody body = new oidb_0x9dd$ReqBody();
        Iterator it = uins.iterator();
        while (it.hasNext()) {
            String strUin = (String) it.next();
            long uin = 0L;
            try {
                uin = Long.valueOf(strUin).longValue();
            } catch (Exception localException) {
                continue;
            }
            oidb_0x9dd$ReqOneUin item = new oidb_0x9dd$ReqOneUin();
            item.uint64_account_type.set(1L);
            item.uint64_uin.set(uin);
            body.rpt_msg_one_uin.add(item);
        }
        if (QLog.isColorLevel()) {
            QLog.i("QIMProfileHandler_QIM_Friend", 1, "request qimfriend coverStory,size:" + uins.size());
        }
        // sent without any request attributes
        sendRequestWithAttributes(2525, body, null);
    }

    /**
     * Reply to the cover-story query. A parse error and an empty list are both sent on event 2525
     * with the success flag true but a failure result. Otherwise the cover stories are stored and
     * reported as a map.
     */
    private void onGetCoverStoryListResponse(ToServiceMsg reqMsg, FromServiceMsg rspMsg, Object attachMsg) {
        oidb_0x9dd$RspBody body = new oidb_0x9dd$RspBody();
        if (parseOidbResponse(rspMsg, attachMsg, body) != 0) {
            QLog.e(MESSAGE_TAG, 1, "parse 0x9dd error");
            notifyObservers(2525, true, new Object[]{
                    QIMProfileResult.failure("parse 0x9dd error", null), null
            });
        } else if (body.rpt_msg_one_uin_profile_cover_story_info.size() <= 0) {
            QLog.w("QIMProfileHandler_QIM_Friend", 1, "none coverStory!");
            notifyObservers(2525, true, new Object[]{
                    QIMProfileResult.failure("none coverStory!", null), null
            });
        } else {
            if (QLog.isColorLevel()) {
                QLog.i("QIMProfileHandler_QIM_Friend", 1, "respons qimfriend coverStory,size:" + body.rpt_msg_one_uin_profile_cover_story_info.size());
            }
            QIMProfileManager manager = (QIMProfileManager) app.getManager(224);
            // All profile saves for this reply run inside one entity transaction. It is marked
            // successful only after the whole loop, and it is always ended in the finally block.
            EntityTransaction transaction = manager.getEntityManager().getTransaction();
            transaction.begin();
            try {
                List data = body.rpt_msg_one_uin_profile_cover_story_info.get();
                ConcurrentHashMap result = new ConcurrentHashMap();
                QIMProfile p;
                Iterator it = data.iterator();
                while (it.hasNext()) {
                    oidb_0x9dd$OneUinProfileCoverStoryInfo item = (oidb_0x9dd$OneUinProfileCoverStoryInfo) it.next();
                    // Entries without a cover story are skipped entirely, so they are neither
                    // saved nor reported.
                    if (item.bytes_cover_story.has()) {
                        long accountType = item.uint64_account_type.get();
                        long uin = item.uint64_uin.get();
                        String mobile = item.str_mobile.get();
                        long vip = item.uint64_vip.get();
                        p = null;
                        // An existing profile is looked up by the account field that matches the
                        // type. For a type other than 1, 2 or 3, a new profile with only its
                        // accountType set is used.
                        if (accountType == 1L)
                            p = manager.getProfile(accountType, String.valueOf(uin));
                        else if (accountType == 3L)
                            p = manager.getProfile(accountType, String.valueOf(mobile));
                        else if (accountType == 2L) {
                            p = manager.getProfile(accountType, String.valueOf(vip));
                        }
                        if (p == null) {
                            p = new QIMProfile();
                            p.accountType = accountType;
                            if (accountType == 1L) {
                                p.uin = uin;
                                p.fakeUin = QIMProfile.generateFakeUin(accountType, String.valueOf(uin));
                            } else if (accountType == 3L) {
                                p.phone = mobile;
                                p.fakeUin = QIMProfile.generateFakeUin(accountType, mobile);
                            } else if (accountType == 2L) {
                                p.vip = vip;
                                p.fakeUin = QIMProfile.generateFakeUin(accountType, String.valueOf(vip));
                            }

                        }

                        if ((item.bytes_cover_story.has()) && (item.bytes_cover_story.get() != null)) {
                            p.coverStoryInfo = item.bytes_cover_story.get().toByteArray();
                            p.coverStory = item.bytes_cover_story.get().toStringUtf8();
                        }
                        // The map is keyed by the entry's uin field for every account type, and
                        // the value is the profile's coverStory, which may come from an earlier
                        // save.
                        result.put(uin, p.coverStory);
                        manager.saveProfile(p);
                    }
                }
                transaction.setTransactionSuccessful();
                notifyObservers(2525, true, new Object[]{
                        QIMProfileResult.success(null), result
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                transaction.end();
            }
        }
    }

    // the service command is built from fakeCmd, while realCmd is the OIDB command sent to the server
    private void sendRequest(int fakeCmd, int realCmd, MessageMicro req, HashMap attributes) {
        // The service command is always named from the fake id; for example fake 0x334 with real
        // 0x941 goes out as "OidbSvc.qim.0x334", carrying a 0x941 body. Every attribute is copied
        // onto the message so onReceive can read it back. A null map adds none, so the reply has
        // no KEY_LOAD_MORE.
        ToServiceMsg toservicemsg = createOidbRequest(buildCommandName(fakeCmd), realCmd, 0, req.toByteArray());
        if (attributes != null) {
            Set keys = attributes.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                toservicemsg.addAttribute(key, attributes.get(key));
            }
        }
        QLog.i(MESSAGE_TAG, 1, "start sendRequest, " + String.format("fake = 0x%x, real = 0x%x", new Object[]{
                Integer.valueOf(fakeCmd), Integer.valueOf(realCmd)
        }));
        sendPbRequest(toservicemsg);
    }

    /**
     * Used for single-shot requests: there is no source profile, KEY_LOAD_MORE is false, and the
     * caller's object becomes KEY_EXTENSION_INFO.
     */
    private void sendRequestWithObject(int command, MessageMicro req, Object originProfile) {
        sendRequestWithAttributes(command, req, buildAttributes(null, originProfile));
    }

    /**
     * The service command and the OIDB command share one id here, unlike the 0x941 collection
     * requests.
     */
    private void sendRequestWithAttributes(int command, MessageMicro req, HashMap attributes) {
        sendRequest(command, command, req, attributes);
    }

    private HashMap buildAttributes(Object p, Object originProfile) {
        return buildAttributesWithLoadMore(false, p, originProfile);
    }

    private HashMap buildAttributesWithLoadMore(boolean loadMore, Object p, Object originProfile) {
        return buildRequestAttributes(loadMore, p, null, originProfile);
    }

    /**
     * KEY_LOAD_MORE is always present. KEY_FROM_OBJECT, KEY_FROM_OBJECT2 and KEY_EXTENSION_INFO
     * are added only for non-null arguments, so handlers that cast them can get null.
     */
    private HashMap buildRequestAttributes(boolean loadMore, Object p, Object extensionObject, Object originProfile) {
        HashMap attributes = new HashMap();
        attributes.put("KEY_LOAD_MORE", Boolean.valueOf(loadMore));
        if (p != null) {
            attributes.put("KEY_FROM_OBJECT", p);
        }
        if (extensionObject != null) {
            attributes.put("KEY_FROM_OBJECT2", extensionObject);
        }
        if (originProfile != null) {
            attributes.put("KEY_EXTENSION_INFO", originProfile);
        }
        return attributes;
    }

    /**
     * Inverse of buildCommandName: the text after the prefix is read as hex, so
     * "OidbSvc.qim.0x93f" gives 2367. The command must start with that prefix, which holds for
     * every command built by this class.
     */
    private static int parseEventId(String cmd) {
        return Integer.parseInt(cmd.substring("OidbSvc.qim.0x".length()), 16);
    }

    /**
     * Produces the prefix followed by lowercase hex without padding; for example 2370 gives
     * "OidbSvc.qim.0x942".
     */
    private static String buildCommandName(int id) {
        return String.format("%s%x", new Object[]{
                "OidbSvc.qim.0x", Integer.valueOf(id)
        });
    }
}
