/*
 * vid names the rated video, so listeners can match the answer to their rating.
 */
package com.tencent.biz.qqstory.network.handler;

import com.tencent.biz.qqstory.base.BaseEvent;

/** A rating of a video was answered: the video and the rate given. */
public class SendVidRateDataHandler$SendVidRateDataResultEvent
  extends BaseEvent
{
  public String vid;
  public int rateResult;
}
