/*
 * onTaskQueued runs on the posting thread before the task is handed over.
 */
package com.tencent.mobileqq.app;

/** Told by ThreadManager when a posted task is queued, starts and ends (on the worker thread). */
public interface ThreadExcutor$IThreadListener
{
  void onTaskQueued();
  
  void onTaskStarted();
  
  void onTaskFinished();
}
