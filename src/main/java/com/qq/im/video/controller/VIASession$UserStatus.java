/*
 * Audio and video state of one participant, decoded from status bits.
 */
package com.qq.im.video.controller;

public enum VIASession$UserStatus {
    NONE,
    AUDIO_ONLY,
    VIDEO_ONLY,
    AUDIO_VIDEO
}
