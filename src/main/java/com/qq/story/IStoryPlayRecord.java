/*
 * DOVStoryVideoPlayerPresenter implements it with a map and gives "" for an unknown feed id.
 */
package com.qq.story;

/** Which video of each feed was played last (by feed id). */
public interface IStoryPlayRecord
{
  String getRecordedVid(String feedId);

  void recordVid(String feedId, String vid);
}
