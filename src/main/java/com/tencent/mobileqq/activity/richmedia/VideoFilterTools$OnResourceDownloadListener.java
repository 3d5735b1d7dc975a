/*
 * Callbacks for filter resource downloads: the result for each filter with its id, then the finish
 * of all resources.
 */
package com.tencent.mobileqq.activity.richmedia;

/** Told of the capture filter resources: a filter's download result, and when the resources are all in. */
public interface VideoFilterTools$OnResourceDownloadListener
{
  void onDownloadResult(boolean success, String filterId);

  void onResourceDownloaded(boolean forceDownload);
}
