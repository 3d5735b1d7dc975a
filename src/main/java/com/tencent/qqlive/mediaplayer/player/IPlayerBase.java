/*
 * Declares the contract a playback engine fulfils for the player layer: opening a URL with backups
 * and start and end bounds, driving start, pause, seek and stop, rendering to a SurfaceHolder or
 * video view, switching tracks and definitions, and reporting position, buffering, speed and media
 * details. Nested types add raw video and audio frame callbacks and a PlayerState enum of
 * lifecycle states.
 */
package com.tencent.qqlive.mediaplayer.player;

import android.view.SurfaceHolder;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import java.util.Map;

public abstract interface IPlayerBase {
    public abstract String getParam(String key);

    public abstract void start() throws Exception;

    public abstract void setVolume(float volume);

    public abstract void setIntOption(int key, int value) throws Exception;

    public abstract void setStringOption(int key, String value);

    public abstract void seekTo(long position);

    public abstract void setSurfaceHolder(SurfaceHolder holder);

    public abstract void setVideoFrameListener(VideoFrameListener listener);

    public abstract void setAudioFrameListener(AudioFrameListener listener);

    public abstract void setVideoView(IVideoViewBase videoView);

    /**
     * Backup URLs, a start and end position and a loop flag are all given at open time; like
     * start, pause and stop, this can throw, so callers must handle engine failures.
     */
    public abstract void openPlayer(String url, String[] backupUrls, long startPosition, long endPosition, boolean loopback) throws Exception;

    public abstract void setHeaders(Map<String, String> headers);

    public abstract void setMuted(boolean muted);

    public abstract boolean selectTrack(int index);

    public abstract boolean switchDefinition(String url, String definition, int mode);

    public abstract void pause() throws Exception;

    public abstract boolean deselectTrack(int index);

    /**
     * Unlike setMuted, this returns a boolean, as selectTrack, deselectTrack and switchDefinition
     * also do.
     */
    public abstract boolean updateMuteState(boolean muted);

    public abstract void stop() throws Exception;

    public abstract void setScaleMode(int mode);

    public abstract void setLoopback(boolean loopback);

    public abstract void setKeepScreenOn(boolean keepOn);

    public abstract boolean isPlaying();

    public abstract long getCurrentPosition();

    public abstract void setSkipEnd(boolean skipEnd);

    public abstract long getDuration();

    public abstract String getPlayerInfo();

    public abstract String getDebugInfo();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract int getVideoRotation();

    public abstract int getPlayerType();

    public abstract boolean isPaused();

    public abstract boolean isBuffering();

    public abstract int getBufferPercent();

    public abstract int getDownloadSpeed();

    public abstract int getAudioTrackCount();

    public abstract int getSubtitleTrackCount();

    public abstract int getSelectedTrack();

    public abstract String[] getAudioTrackNames();

    public abstract String[] getSubtitleTrackNames();

    public abstract long getBufferPosition();

    /**
     * Receives each raw frame buffer with its size and the frame's width and height.
     */
    public static abstract interface VideoFrameListener {
        public abstract void onVideoFrame(byte[] data, int size, int width, int height);
    }

    public static abstract interface AudioFrameListener {
        public abstract void onAudioFrame(byte[] data, int size, int sampleRate, int channels);
    }

    /**
     * Seeking has two states, STARTED_SEEKING and PAUSED_SEEKING, so the state in force before a
     * seek is kept.
     */
    public static enum PlayerState {
        IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, PAUSED_SEEKING, STARTED_SEEKING, STOPPED;
    }
}
