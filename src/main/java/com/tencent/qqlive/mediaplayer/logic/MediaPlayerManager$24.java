/*
 * Starts a mid-roll ad request using the manager's shared fields: it builds the ad on the current
 * video view, attaches the manager's mid-ad listener, marks the state CGIING and loads from
 * midAdConfig.startTime, and the state falls back to NONE when no ad can be made.
 */
package com.tencent.qqlive.mediaplayer.logic;

import com.tencent.qqlive.mediaplayer.ads.AdFactory;
import com.tencent.qqlive.mediaplayer.util.LogUtil;

class MediaPlayerManager$24 implements Runnable {
    final MediaPlayerManager manager;

    MediaPlayerManager$24(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // With no view to attach to, the state is reset rather than left pending.
        if (this.manager.videoView == null) {
            LogUtil.log("MediaPlayerManager.java", 0, 10, this.manager.logTag, "mid ad, view is null:");
            this.manager.midAdState = MediaPlayerManager.VideoAdState.AD_STATE_NONE;
            return;
        }
        LogUtil.log("MediaPlayerManager.java", 0, 40, this.manager.logTag, "start create mid ad");
        this.manager.midAd = AdFactory.createMidAd(this.manager.context, this.manager.videoView, this.manager.adConfig);
        if (this.manager.midAd != null) {
            // userInfo is refreshed only if a listener is set; otherwise the stored value is
            // passed on.
            if (this.manager.onGetUserInfoListener != null)
                this.manager.userInfo = this.manager.onGetUserInfoListener.onGetUserInfo(this.manager);
            this.manager.midAd.setListener(this.manager.midAdListener);
            this.manager.midAdState = MediaPlayerManager.VideoAdState.AD_STATE_CGIING;
            this.manager.midAd.loadAd(this.manager.midAdConfig.startTime, this.manager.midAdRequestInfo, this.manager.adExtraInfo, this.manager.userInfo);
            return;
        }
        this.manager.midAdState = MediaPlayerManager.VideoAdState.AD_STATE_NONE;
    }
}
