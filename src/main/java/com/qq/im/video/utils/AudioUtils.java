/*
 * Reads or sets the volume of one audio stream through the system audio service; the class is
 * static-only, and its private constructor prevents instances.
 */
package com.qq.im.video.utils;

import android.content.Context;
import android.media.AudioManager;

public final class AudioUtils
{

    private AudioUtils()
    {
    }

    public static int getVolume(Context context, int streamType)
    {
        AudioManager audioManager = (AudioManager)context.getSystemService("audio");
        if (audioManager != null)
        {
            return audioManager.getStreamVolume(streamType);
        } else
        {
            // With no audio service the read falls back to 0, the same value a muted stream
            // reports.
            return 0;
        }
    }

    public static void setVolume(Context context, int streamType, int index, int flags)
    {
        AudioManager audioManager = (AudioManager)context.getSystemService("audio");
        if (audioManager != null)
        {
            audioManager.setStreamVolume(streamType, index, flags);
        }
    }
}
