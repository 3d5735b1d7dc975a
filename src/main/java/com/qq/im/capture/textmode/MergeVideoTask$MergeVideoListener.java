/*
 * Callbacks for a merge's start, progress, success with two paths, and error.
 */
package com.qq.im.capture.textmode;

public interface MergeVideoTask$MergeVideoListener
{
    void onStart();

    void onProgress(int progress);

    void onSuccess(String retPath, String mCurrentVideoPath);

    void onError();
}
