/*
 * Holds the premerge state for one source path: the path key, whether publish was clicked, a
 * numeric publish state and the fake video id. The flag and the state are volatile, so a change
 * made on one thread is seen by readers on another. The setters log changes when colour-level
 * logging is on.
 */
package com.qq.story.manager;

import com.tencent.qphone.base.util.QLog;

public class PremergeStoryManager$PublishEditRecord
{
  public String fakeVid;
  public volatile boolean mClickedPublish;
  public volatile int mPublishState;
  public String sourcePath;
  
  public PremergeStoryManager$PublishEditRecord(String sourcePath, boolean clickedPublish, int publishState)
  {
    this.sourcePath = sourcePath;
    this.mClickedPublish = clickedPublish;
    this.mPublishState = publishState;
  }
  
  public void setClickedPublish(boolean clickedPublish)
  {
    this.mClickedPublish = clickedPublish;
  }
  
  public void setFakeVid(String fakeVid)
  {
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "setFakeVid:" + fakeVid);
    }
    this.fakeVid = fakeVid;
  }
  
  public void setPublishState(int publishState)
  {
    if (QLog.isColorLevel()) {
      QLog.d("preMerge", 2, "set state from:" + this.mPublishState + " to:" + publishState + " ," + "|=" + getClass().getSimpleName());
    }
    this.mPublishState = publishState;
  }
}
