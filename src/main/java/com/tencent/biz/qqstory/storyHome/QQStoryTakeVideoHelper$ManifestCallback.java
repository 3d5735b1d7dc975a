/*
 * generateManifest calls this on the UI thread; path is null exactly when success is false.
 */
package com.tencent.biz.qqstory.storyHome;

/** Told when the manifest of a recording is written (its path) or could not be. */
public interface QQStoryTakeVideoHelper$ManifestCallback
{
  void onManifestGenerated(boolean success, String path);
}
