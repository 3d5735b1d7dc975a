/*
 * Callback interface whose single method receives the index of the frame that just became current.
 */
package com.tencent.mobileqq.activity.aio.item;

/**
 * Told the index of each frame as it becomes current.
 */
public interface CustomFrameAnimationDrawable$FrameListener {
    void onFrameChanged(int frame);
}
