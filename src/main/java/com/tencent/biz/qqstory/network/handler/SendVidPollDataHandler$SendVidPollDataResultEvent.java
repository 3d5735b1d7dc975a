/*
 * pollNumbers starts as an empty list, so it is not null unless reassigned.
 */
package com.tencent.biz.qqstory.network.handler;

import com.tencent.biz.qqstory.base.BaseEvent;

import java.util.ArrayList;
import java.util.List;

/** A vote on a video's poll was answered: the video, the voter's choice and the counts of each option. */
public class SendVidPollDataHandler$SendVidPollDataResultEvent
  extends BaseEvent
{
  public String vid;
  public int pollResult;
  public List<Integer> pollNumbers = new ArrayList<Integer>();
}
