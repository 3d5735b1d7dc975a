/*
 * Pages through the comments of one video, either the public list (vip) or the regular one, and
 * passes each page to a listener once the names in it are known. loadMore checks that no request
 * is running, the list is not finished and the loader is not released. It then sends a request
 * that starts after the id of the last stored comment, passing this loader and that start id to
 * the response callback. onCommentsReceived converts each item, fills names from caches or queues
 * lookups, and parks entries in pendingComments. flushReadyComments appends the whole pending
 * batch to comments and notifies the listener only when every entry has its names. The two
 * receivers call it again as names arrive, and loadMore refuses to run while anything is still
 * pending.
 */
package com.tencent.biz.qqstory.model;

import android.text.TextUtils;

import com.tencent.biz.ProtoUtils;
import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.QQUserUIItem$UserID;
import com.tencent.biz.qqstory.network.handler.GetUserInfoHandler;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetCommentList;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetPublicCommentList;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$StoryVideoCommentInfo;
import com.tencent.biz.qqstory.playvideo.viewpager.QQStoryCommentLikeView;
import com.tencent.biz.qqstory.playvideo.viewpager.QQStoryVIPCommentLikeView;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.troop.TroopStoryUtil;
import com.tencent.mobileqq.apollo.barrage.BarrageView;
import com.tencent.mobileqq.apollo.barrage.BarrageView$OnBarrageEnterListener;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentListCallback;
import unnamed.PublicCommentListCallback;

/**
 * 管理评论的一些事情
 * 1. 提供到下一页评论数据的能力
 * 2. 提供能检测到当前的评论快获取完了的能力
 * 3. 提供最新的评论列表的快照
 */
public class CommentLoader
        implements BarrageView$OnBarrageEnterListener, IEventReceiver
{

    /**
     * 评论缓存
     */
    List<CommentEntry> comments;

    /**
     * 异步加载用户工具
     */
    NickNameManager nickNameManager;

    /**
     * 等待用户工具加载完成的缓存
     */
    List<CommentEntry> pendingComments;

    /**
     * 是否请求公开评论列表
     */
    boolean vip;


    /**
     * 监听评评论请求
     */
    CommentLoader$IOnCommentUpdate updateListener;

    /**
     * 正在请求
     */
    public boolean requesting = false;

    /**
     * 没有更多评论时为 true
     */
    public boolean finished = false;

    /**
     * 释放标志
     */
    boolean released = false;

    /**
     * app 接口
     */
    QQAppInterface app;

    /**
     * 评论拉取的位置cookie
     */
    public String cookie = null;

    /**
     * 视频ID
     */
    public String vid;

    /**
     * 注册用户信息变更接收器
     */
    QQUIEventReceiver nickNameReceiver;

    /**
     * Fills role 2 names once their user-info reply is kept.
     */
    QQUIEventReceiver userInfoReceiver;

    /**
     * 是否群视频
     */
    boolean troop = false;

    /**
     * Subscribes to nickname and user-info update events as soon as it is built, so every loader
     * must later call release() or it stays registered.
     */
    public CommentLoader(QQAppInterface app, String vid, boolean vip, CommentLoader$IOnCommentUpdate updateListener)
    {
        this.comments = new ArrayList<>();
        this.pendingComments = new ArrayList<>();
        this.app = app;
        this.vid = vid;
        // Decided once from the vid. It later selects the troop or regular command for the
        // non-public request.
        this.troop = TroopStoryUtil.isTroopStory(vid);
        this.vip = vip;
        this.nickNameManager = ((NickNameManager) SuperManager.getInstance().getManager(17));
        this.updateListener = updateListener;
        this.nickNameReceiver = new CommentLoader$NickNameUpdateReceiver(this);
        Dispatchers.get().registerSubscriber("", this.nickNameReceiver);
        this.userInfoReceiver = new CommentLoader$UserInfoUpdateReceiver(this);
        // Both receivers stay subscribed until release() removes them.
        Dispatchers.get().registerSubscriber("", this.userInfoReceiver);
    }

    public void release()
    {
        // The released flag makes release idempotent, so a second call does nothing.
        if (!this.released) {
            if (QLog.isColorLevel()) {
                QLog.i("Q.qqstory.StoryBarrage.CommentLoader", 2, "release, vid=" + this.vid);
            }
            // Both subscriptions are removed before the lists the receivers work on are set to
            // null below.
            Dispatchers.get().unRegisterSubscriber(this.nickNameReceiver);
            Dispatchers.get().unRegisterSubscriber(this.userInfoReceiver);
            if (this.comments != null)
            {
                this.comments.clear();
                // After release getComments returns null, and loadMore is rejected by the released
                // check.
                this.comments = null;
            }
            if (this.pendingComments != null)
            {
                this.pendingComments.clear();
                this.pendingComments = null;
            }
            // With no listener, onCommentsReceived no longer flushes pending entries.
            this.updateListener = null;
            this.released = true;
        }
    }

    public boolean isFinished()
    {
        return this.finished;
    }

    public List<CommentEntry> getComments()
    {
        // Returns the live internal list, not a copy. It grows as batches are flushed.
        return this.comments;
    }

    /**
     * 加载更多的评论
     */
    public void loadMore()
    {
        // Only one request at a time, none after the server reported the end, and none after
        // release.
        if ((this.requesting) || (this.finished) || (this.released)) {
            if (QLog.isColorLevel()) {
                QLog.d("Q.qqstory.StoryBarrage.CommentLoader", 2, "request next rejected, l=" + this.requesting + ", e=" + this.finished + ", r=" + this.released);
            }
            return;
        }
        // The next start id is read from comments, which does not yet hold pending entries.
        // Requesting now would repeat the old start id and fetch the same page again.
        if (this.pendingComments.size() > 0)
        {
            if (QLog.isColorLevel()) {
                QLog.d("Q.qqstory.StoryBarrage.CommentLoader", 2, "request next rejected, waiting nick " + this.pendingComments.size());
            }
            return;
        }
        // Set before sending, so further loadMore calls are rejected until the flag is cleared.
        this.requesting = true;
        if (this.vip) {
            requestVipComments();
        } else {
            requestComments();
        }
    }

    private void requestComments()
    {
        int startId = 0;

        // The first page starts at 0. After that the start is the id of the last stored comment:
        // if comments ends with id 57, latest_comment_id is 57.
        if (this.comments.size() > 0) {
            startId = this.comments.get(this.comments.size() - 1).commentId;
        }

        if (QLog.isColorLevel()) {
            QLog.i("Q.qqstory.StoryBarrage.CommentLoader", 2, "request comment user, vid=" + this.vid + ", start=" + startId);
        }

        qqstory_service$ReqGetCommentList localReqGetCommentList = new qqstory_service$ReqGetCommentList();
        localReqGetCommentList.vid.set(ByteStringMicro.copyFromUtf8(this.vid));
        localReqGetCommentList.latest_comment_id.set(startId);
        // The cookie is only sent when one is set, so a request made while it is null carries no
        // cookie.
        if (this.cookie != null) {
            localReqGetCommentList.cookie.set(ByteStringMicro.copyFromUtf8(this.cookie));
        }

        ProtoUtils.sendRequest(this.app,
                new CommentListCallback(this, startId),
                localReqGetCommentList.toByteArray(),
                this.troop ? QQStoryCommentLikeView.TROOP_COMMENT_LIST_CMD : QQStoryCommentLikeView.COMMENT_LIST_CMD);
    }

    private void requestVipComments()
    {
        int startId = 0;

        // Uses the same start id rule as requestComments, but the public request carries no
        // cookie.
        if (this.comments.size() > 0) {
            startId = this.comments.get(this.comments.size() - 1).commentId;
        }

        if (QLog.isColorLevel()) {
            QLog.i("Q.qqstory.StoryBarrage.CommentLoader", 2, "request comment vip, vid=" + this.vid + ", start=" + startId);
        }

        qqstory_service$ReqGetPublicCommentList localReqGetPublicCommentList = new qqstory_service$ReqGetPublicCommentList();
        localReqGetPublicCommentList.vid.set(ByteStringMicro.copyFromUtf8(this.vid));
        localReqGetPublicCommentList.latest_comment_id.set(startId);

        ProtoUtils.sendRequest(this.app,
                new PublicCommentListCallback(this, startId), localReqGetPublicCommentList
                        .toByteArray(), QQStoryVIPCommentLikeView.CMD_GET_PUBLIC_COMMENT_LIST);
    }

    /**
     * All-or-nothing: it returns true when nothing is pending or the whole batch was delivered. It
     * returns false, keeping everything pending, if any entry lacks a name.
     */
    boolean flushReadyComments() {
        if (this.pendingComments.size() == 0) {
            return true;
        }

        int notready = 0;

        // An entry is ready when it has an author name and, if it is a reply, also a replier name.
        for (CommentEntry entry: this.pendingComments) {
            if (entry.authorName != null) {
                if (!entry.isReply() || entry.replierName != null) continue;
            }
            notready++;
            // 不打日志时只需知道是否存在未就绪的评论
            if (!QLog.isColorLevel()) {
                // Without logging only the presence of a not-ready entry matters, so notready
                // stops at 1.
                break;
            }
        }

        if (QLog.isColorLevel()) QLog.d("Q.qqstory.StoryBarrage.CommentLoader", 2, "verify nick total=" + this.pendingComments.size() + ", notready=" + notready);

        if (notready > 0) {
            return false;
        }

        // Appends in arrival order, so the last element stays the newest start id for the next
        // page.
        this.comments.addAll(this.pendingComments);
        if (this.updateListener != null) {
            // The listener gets a copy, so clearing pendingComments below does not empty the list
            // it received.
            List ready = new ArrayList(this.pendingComments);
            this.updateListener.onCommentsUpdated(this, ready);
        }
        this.pendingComments.clear();

        return true;
    }

    public void onCommentsReceived(List<qqstory_struct$StoryVideoCommentInfo> infos, boolean finished) {
        UserManager um = (UserManager) SuperManager.getInstance().getManager(2);

        List<QQUserUIItem$UserID> ids = new ArrayList();

        for (qqstory_struct$StoryVideoCommentInfo info : infos) {
            CommentEntry entry = CommentEntry.convertFrom(info);

            // A role 2 author with a union id is looked up among cached users. On a miss its id is
            // queued for a user-info request and the name stays null, keeping the entry pending.
            // Other authors get the nickname manager's name, or null while their UIN is queued for
            // a fetch.
            if ((entry.authorName == null) && (entry.authorRole == 2) && (!TextUtils.isEmpty(entry.authorUnionId))) {
                QQUserUIItem item = um.getUserByUnionId(entry.authorUnionId);
                if (item == null) {
                    ids.add(new QQUserUIItem$UserID("", entry.authorUnionId));
                } else {
                    entry.authorName = item.nickName;
                }
            } else if (entry.authorName == null) {
                entry.authorName = this.nickNameManager.getNickNameOrDefault(String.valueOf(entry.authorUin), false, false, null);
            }

            if (entry.isReply()) {
                // The replier follows the same rule as the author. Any reply not handled by the
                // union id branch takes its name from the nickname manager.
                if ((entry.replierName == null) && (entry.replierRole == 2) && (!TextUtils.isEmpty(entry.replierUnionId))) {
                    QQUserUIItem item = um.getUserByUnionId(entry.replierUnionId);
                    if (item == null) {
                        ids.add(new QQUserUIItem$UserID("", entry.replierUnionId));
                    } else {
                        entry.replierName = item.nickName;
                    }
                } else {
                    entry.replierName = this.nickNameManager.getNickNameOrDefault(String.valueOf(entry.replyUin), false, false, null);
                }
            }

            this.pendingComments.add(entry);
        }

        if (!ids.isEmpty()) {
            // All missing union ids from this page go out in one user-info request.
            new GetUserInfoHandler().requestUserInfo(1, ids);
        }

        // Sends the UINs queued during conversion now, rather than waiting for the nickname
        // manager's size threshold.
        this.nickNameManager.sendNickRequests();

        // Taken from the response. Once true, loadMore and the barrage trigger stop requesting.
        this.finished = finished;

        // Entries whose names all came from caches are delivered at once. The others wait for the
        // receivers.
        if (this.updateListener != null)
            flushReadyComments();
    }

    @Override
    public boolean isValidate()
    {
        // The loader counts as valid until release() is called.
        return !this.released;
    }

    @Override
    public void onBarrageEnter(BarrageView paramBarrageView, int position, int count)
    {
        // Preloads when exactly 10 barrage items remain, for example position 90 of count 100.
        // loadMore's guards drop repeats while a request or pending batch exists.
        if ((!this.finished) && (count - position == 10)) {
            loadMore();
        }

        // Reported only when the barrage reaches position 1.
        if (position == 1)
            StoryReportor.report("play_video", "exp_danmu", 0, 0, new String[] { "", "", "", "" });
    }
}
