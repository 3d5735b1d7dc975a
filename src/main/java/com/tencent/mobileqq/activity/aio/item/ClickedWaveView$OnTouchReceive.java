/*
 * Receives a ClickedWaveView's type when a press is released.
 */
package com.tencent.mobileqq.activity.aio.item;

public interface ClickedWaveView$OnTouchReceive {
    void onTouchReceived(int type);
}
