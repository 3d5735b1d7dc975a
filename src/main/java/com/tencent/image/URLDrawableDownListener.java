/*
 * URLImageView calls this on the main thread with itself and the loaded drawable, after re-setting
 * the drawable.
 */
package com.tencent.image;

import android.view.View;

/**
 * Listener of a URLImageView for the URLDrawable it shows.
 */
public interface URLDrawableDownListener {
    void onLoadSuccessed(View view, URLDrawable drawable);

    void onLoadFailed(View view, URLDrawable drawable, Throwable cause);
}
