/*
 * Callback through which FaceDecoder reports each face it decoded, on the UI thread, with the
 * count still outstanding.
 */
package com.tencent.mobileqq.util;

import android.graphics.Bitmap;

public interface FaceDecoder$DecodeTaskCompletionListener {
    /** A face is decoded; remainingTasks faces are still queued or decoding. */
    void onDecodeTaskCompleted(int remainingTasks, int type, String uin, Bitmap bitmap);
}
