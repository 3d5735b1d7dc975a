/*
 * Event dispatched once a question's answer pages are cached or cleared, naming the question.
 */
package com.qq.story.interaction;

import com.tencent.biz.qqstory.base.BaseEvent;

public final class LightQAHandler$GetDailyAnswerEvent
  extends BaseEvent
{
  public int questionId;
}
