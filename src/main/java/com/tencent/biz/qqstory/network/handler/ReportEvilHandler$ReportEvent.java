/*
 * vid names the reported video, so a listener can match the answer to its report.
 */
package com.tencent.biz.qqstory.network.handler;

import com.tencent.biz.qqstory.base.BaseEvent;

/** The answer to a report of a video (errorInfo 0 when the report was taken). */
public class ReportEvilHandler$ReportEvent
  extends BaseEvent
{
  public String vid;
}
