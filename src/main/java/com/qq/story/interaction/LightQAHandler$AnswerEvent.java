/*
 * Event dispatched after a submit-answer reply, naming the question and chosen answer.
 */
package com.qq.story.interaction;

import com.tencent.biz.qqstory.base.BaseEvent;

public final class LightQAHandler$AnswerEvent
  extends BaseEvent
{
  public int questionId;
  public int answerId;
}
