/*
 * Starts a loop ad request: it creates the ad on the manager's current video view, sets
 * loopAdState to CGIING, attaches the manager's loop-ad listener and loads with the stored request
 * info, extra info and user info. Each failure path leaves loopAdState at NONE: a missing view, a
 * null ad from the factory or an exception.
 */
package com.tencent.qqlive.mediaplayer.logic;

import com.tencent.qqlive.mediaplayer.ads.AdFactory;
import com.tencent.qqlive.mediaplayer.util.LogUtil;

class MediaPlayerManager$25 implements Runnable {
    final MediaPlayerManager manager;

    MediaPlayerManager$25(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.videoView == null) {
            this.manager.loopAdState = MediaPlayerManager.VideoAdState.AD_STATE_NONE;
            LogUtil.log("MediaPlayerManager.java", 0, 10, this.manager.logTag, "loop ad, view is null:");
            return;
        }
        try {
            LogUtil.log("MediaPlayerManager.java", 0, 40, this.manager.logTag, "start create loop ad");
            this.manager.loopAd = AdFactory.createLoopAd(this.manager.context, this.manager.videoView, this.manager.adConfig);
            if (this.manager.loopAd != null) {
                // userInfo is refreshed only when a listener is registered; otherwise the previous
                // value is used.
                if (this.manager.onGetUserInfoListener != null)
                    this.manager.userInfo = this.manager.onGetUserInfoListener.onGetUserInfo(this.manager);
                this.manager.loopAdState = MediaPlayerManager.VideoAdState.AD_STATE_CGIING;
                this.manager.loopAd.setListener(this.manager.loopAdListener);
                this.manager.loopAd.loadAd(this.manager.loopAdRequestInfo, this.manager.adExtraInfo, this.manager.userInfo);
                return;
            }
            this.manager.loopAdState = MediaPlayerManager.VideoAdState.AD_STATE_NONE;
            return;
        } catch (Exception localException) {
            // If the exception comes after loopAd was assigned, that field keeps the new object
            // while the state reads NONE.
            this.manager.loopAdState = MediaPlayerManager.VideoAdState.AD_STATE_NONE;
            LogUtil.log("MediaPlayerManager.java", 0, 10, this.manager.logTag, "loop ad, e:" + localException.toString());
        }
    }
}
