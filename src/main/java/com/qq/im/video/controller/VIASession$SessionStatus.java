/*
 * Session connection states that a session moves through as it connects.
 */
package com.qq.im.video.controller;

public enum VIASession$SessionStatus {
    IDLE,
    CONNECTING,
    CONNECTED,
    FAIL
}
