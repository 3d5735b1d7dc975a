/*
 * Drives auto-play of live video views inside a chat list. One shared controller is bound to a
 * list and session by init, and scroll, network and scheduling calls lead to checkPlay, which
 * walks the visible rows and starts, pauses or stops each NowVideoView it finds. Checks run
 * directly when scrolling stops, go through a main-looper handler, or are posted to the list as
 * runnables that carry the visible range at posting time. release drops the list, context and app
 * references and releases any video views still referenced, so init must run again before later
 * checks do anything.
 */
package com.tencent.biz.now;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.image.QQLiveDrawable;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DelayedPlayCheckRunnable;
import unnamed.NowVideoHandler;
import unnamed.PlayCheckRunnable;

public class NowVideoController {

    /**
     * Built on the main looper, so its messages are handled on the UI thread along with the list's
     * own callbacks.
     */
    Handler handler = new NowVideoHandler(this, Looper.getMainLooper());

    public boolean isIdle = true;
    public boolean isSuspended;
    private Context context;
    private QQAppInterface appInterface;
    private AbsListView listView;
    private static NowVideoController instance;

    private SessionInfo sessionInfo;

    /**
     * Weak references let registered views be collected once the list no longer holds them;
     * release walks this list and skips cleared entries.
     */
    List<WeakReference<NowVideoView>> videoViews = new ArrayList();

    /**
     * One rectangle shared by every checkPlay pass and exposed through getVisibleRect; it is
     * overwritten for each view, so its contents only hold for the view just measured.
     */
    private static Rect visibleRect = new Rect();

    public static Rect getVisibleRect() {
        return visibleRect;
    }

    public static AbsListView getListView(NowVideoController controller) {
        return controller.listView;
    }

    public static void triggerCheckPlay(NowVideoController controller) {
        controller.checkPlay();
    }

    /**
     * Lazy creation with a second null check inside the lock, so two threads racing on first use
     * still end up with one instance.
     */
    public static NowVideoController getInstance() {
        if (instance == null) {
            synchronized (NowVideoController.class) {
                if (instance == null) {
                    instance = new NowVideoController();
                }
            }
        }
        return instance;
    }

    /**
     * listView must be non-null here because the context is read from it.
     */
    public void init(QQAppInterface appInterface, AbsListView listView, SessionInfo sessionInfo) {
        this.appInterface = appInterface;
        this.listView = listView;
        this.context = this.listView.getContext();
        this.sessionInfo = sessionInfo;
    }

    /**
     * Removing message 1 before re-sending it collapses repeated calls within 200 ms into one
     * message, sent 200 ms after the last call.
     */
    public void requestPlayCheck2() {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 200L);
        if (QLog.isColorLevel()) {
            QLog.d("NowVideoController", 2, "#requestPlayCheck():# ");
        }
    }

    /**
     * Scroll state 0 is idle, so checks run only when scrolling stops and not during drags or
     * flings.
     */
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == 0) {
            this.isIdle = true;
            checkPlay();
        } else {
            this.isIdle = false;
        }
    }

    private void checkPlay() {
        QLog.d("NowVideoController", 2, "Check play()");
        // Runs only for a bound list and session type 0; sessionInfo is read once listView is
        // non-null, so init must have set it.
        if ((this.listView != null) && (this.sessionInfo.sessionType == 0)) {
            AbsListView lstView = this.listView;
            int first = lstView.getFirstVisiblePosition();
            int last = lstView.getLastVisiblePosition();
            for (int i = first; i <= last; i++) {
                // Child views are indexed from the first visible row, so with first 5 and last 8
                // this reads children 0 to 3.
                View view = lstView.getChildAt(i - first);
                if (view == null) {
                    continue;
                }
                View videoView = view.findViewById(2131296514);
                if ((videoView instanceof NowVideoView)) {
                    NowVideoView nowVideoView = (NowVideoView) videoView;
                    nowVideoView.getGlobalVisibleRect(visibleRect);
                    int height = visibleRect.height();
                    nowVideoView.getHeight();
                    // Any visible pixel counts, so a view with one pixel row on screen gives
                    // height 1 and plays.
                    boolean visible = height > 0;
                    Context c = nowVideoView.getContext();
                    // When auto-play is allowed, on-screen views play and off-screen ones only
                    // pause their drawable; when it is not, the view is stopped outright.
                    if (canAutoPlay(c, nowVideoView)) {
                        if (visible) {
                            nowVideoView.startPlay(true);
                        } else {
                            QQLiveDrawable drawable = nowVideoView.getLiveDrawable();
                            if ((drawable != null) && (!drawable.isPaused())) {
                                drawable.pause();
                            }
                        }
                    } else {
                        nowVideoView.stopPlay();
                    }
                }
            }
        }
    }

    public void onNetWifi2Mobile2() {
        if (QLog.isColorLevel()) {
            QLog.d("NowVideoController", 2, "onNetWifi2Mobile(): ====>");
        }
        // Returns quietly if the controller was never initialised or has been released.
        if ((this.appInterface == null) || (this.listView == null) || (this.context == null)) {
            return;
        }
        if (this.appInterface.getNowSettings().isAutoPlayOn()) {
            // Message 2 is removed then re-sent at once, so at most one such message is pending.
            this.handler.removeMessages(2);
            this.handler.sendEmptyMessage(2);
            schedulePlayCheck();
        }
    }

    public boolean canAutoPlay(Context context, NowVideoView nowVideoView) {
        // Depends only on Wi-Fi being connected; on mobile data it returns false and checkPlay
        // stops each video it visits.
        return NetworkUtil.isWifiConnected(context);
    }

    /**
     * Views already collected are skipped; afterwards schedulePlayCheck and checkPlay do nothing
     * until init runs again, since listView is null.
     */
    public void release() {
        for (WeakReference weakReference : this.videoViews) {
            if (weakReference.get() != null) {
                ((NowVideoView) weakReference.get()).release();
            }
        }
        this.videoViews.clear();
        this.listView = null;
        this.isIdle = true;
        this.context = null;
        this.appInterface = null;
        this.isSuspended = false;
    }

    public void addVideoView(NowVideoView nowVideoView) {
        this.videoViews.add(new WeakReference(nowVideoView));
    }

    /**
     * Posts nothing unless the controller is initialised and auto-play is on in the user's
     * settings.
     */
    public void schedulePlayCheck() {
        if ((this.appInterface == null) || (!this.appInterface.getNowSettings().isAutoPlayOn()) || (this.listView == null)) {
            return;
        }
        int first = this.listView.getFirstVisiblePosition();
        int last = this.listView.getLastVisiblePosition();
        // The visible range is captured now, so the runnable gets the rows shown at posting time
        // even if the list scrolls before it runs.
        PlayCheckRunnable checkRunnable = new PlayCheckRunnable(this, first, last);
        this.listView.post(checkRunnable);
    }

    /**
     * Like schedulePlayCheck but limited to session type 1008 and run after delay milliseconds;
     * sessionInfo must already be set.
     */
    public void scheduleDelayedPlayCheck(long delay) {
        if ((this.appInterface == null) || (!this.appInterface.getNowSettings().isAutoPlayOn())
                || (this.sessionInfo.sessionType != 1008) || (this.listView == null)) {
            return;
        }
        int first = this.listView.getFirstVisiblePosition();
        int last = this.listView.getLastVisiblePosition();
        DelayedPlayCheckRunnable checkRunnable = new DelayedPlayCheckRunnable(this, first, last);
        this.listView.postDelayed(checkRunnable, delay);
    }
}
