/*
 * Tells PlayerReporter whether an ad is in progress by reading the owning manager's pre-, post-
 * and mid-roll ad states afresh on each call.
 */
package com.tencent.qqlive.mediaplayer.logic;

import com.tencent.qqlive.mediaplayer.report.PlayerReporter;

class MediaPlayerManager$21 implements PlayerReporter.AdStateChecker {
    final MediaPlayerManager manager;

    MediaPlayerManager$21(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean isAdPlaying() {
        // Pre-roll counts in any state but NONE and DONE, post-roll only while PREPARING, PREPARED
        // or PLAYING, and mid-roll only while PLAYING.
        if (((this.manager.preAdState != MediaPlayerManager.VideoAdState.AD_STATE_NONE) && (this.manager.preAdState != MediaPlayerManager.VideoAdState.AD_STATE_DONE)) || (this.manager.postAdState == MediaPlayerManager.VideoAdState.AD_STATE_PREPARING) || (this.manager.postAdState == MediaPlayerManager.VideoAdState.AD_STATE_PREPARED) || (this.manager.postAdState == MediaPlayerManager.VideoAdState.AD_STATE_PLAYING) || (this.manager.midAdState == MediaPlayerManager.VideoAdState.AD_STATE_PLAYING))
            return true;
        return false;
    }
}
