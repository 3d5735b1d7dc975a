/*
 * Per-task download callbacks. BeginnerTaskManager tells a start at once and a download later on
 * the UI thread, and after an error the task stays unavailable.
 */
package com.qq.im.beginner;

import com.qq.im.beginner.data.BeginnerTask;

/**
 * A beginner page told how the resources of each task download (BeginnerTaskManager.onDownload*).
 */
public abstract interface BeginnerTaskManager$TaskDownloadListener
{
  public abstract void onTaskDownloadStart(BeginnerTask task);

  public abstract void onTaskDownloaded(BeginnerTask task);

  public abstract void onTaskDownloadError(BeginnerTask task, int errorCode);
}
