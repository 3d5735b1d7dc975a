/*
 * Callback interface through which a session reports its connection state, its user and video
 * states, mic pushes, heartbeat results and the end of the shared frame.
 */
package com.qq.im.video.controller;

import com.qq.im.video.controller.base.VIAStatus;

public interface VIASession$SessionCallback {
    void onSessionStatusChanged(VIASession$SessionStatus status, boolean forceConnect);
    void onRemoteUserStatusChanged(VIASession$UserStatus status);
    void onVIAStatusChanged(VIAStatus status);
    void onMicStatusChanged(boolean open);
    void onHeartBeatResult(boolean success);
    void onRemoteUserEntryRoom();
    void onSameFrameEnded();
}
