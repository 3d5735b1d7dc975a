/*
 * A single method that gets the load's parameters and the decoded bitmap and returns the bitmap to
 * use.
 */
package com.tencent.image;

import android.graphics.Bitmap;

/**
 * Turns the decoded bitmap of a URLDrawable into the one shown (rounded, resized…).
 */
public interface DownloadParams$DecodeHandler {
    Bitmap run(DownloadParams params, Bitmap bitmap);
}
