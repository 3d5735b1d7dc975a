/*
 * fetch calls these around an HTTP download: start, the bytes written, or the failing response
 * code.
 */
package com.tencent.image;

/**
 * Told about the download of a URLDrawable's file (not its decoding).
 */
public interface URLDrawable$DownloadListener {
    void onFileDownloadStarted();

    void onFileDownloadSucceed(long size);

    void onFileDownloadFailed(int result);
}
