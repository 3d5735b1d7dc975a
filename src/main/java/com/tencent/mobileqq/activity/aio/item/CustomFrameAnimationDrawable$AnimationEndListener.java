/*
 * Callback run when a CustomFrameAnimationDrawable reaches its end.
 */
package com.tencent.mobileqq.activity.aio.item;

public interface CustomFrameAnimationDrawable$AnimationEndListener {
    void onAnimationEnd();
}
