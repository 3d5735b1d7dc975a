/*
 * Gives PlayerReporter a live ad-in-progress check built only from the manager's current pre-,
 * post- and mid-roll ad states, with nothing cached.
 */
package com.tencent.qqlive.mediaplayer.logic;

import com.tencent.qqlive.mediaplayer.report.PlayerReporter;

class MediaPlayerManager$23 implements PlayerReporter.AdStateChecker {
    final MediaPlayerManager manager;

    MediaPlayerManager$23(MediaPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean isAdPlaying() {
        // For example, pre-roll in CGIING returns true, while mid-roll in CGIING or post-roll in
        // DONE returns false; the loop ad state is not read.
        if (((this.manager.preAdState != MediaPlayerManager.VideoAdState.AD_STATE_NONE) && (this.manager.preAdState != MediaPlayerManager.VideoAdState.AD_STATE_DONE)) || (this.manager.postAdState == MediaPlayerManager.VideoAdState.AD_STATE_PREPARING) || (this.manager.postAdState == MediaPlayerManager.VideoAdState.AD_STATE_PREPARED) || (this.manager.postAdState == MediaPlayerManager.VideoAdState.AD_STATE_PLAYING) || (this.manager.midAdState == MediaPlayerManager.VideoAdState.AD_STATE_PLAYING))
            return true;
        return false;
    }
}
