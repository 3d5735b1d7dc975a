/*
 * Receives a FaceDrawable's old and new loading state on each change.
 */
package com.tencent.mobileqq.util;

public interface FaceDrawable$OnLoadingStateChangeListener {
    void onLoadingStateChanged(int oldState, int newState);
}
