/*
 * Event carrying the fetched daily question, which stays null unless the reply held one.
 */
package com.qq.story.interaction;

import com.qq.story.interaction.data.DovDailyQuestion;
import com.tencent.biz.qqstory.base.BaseEvent;

public final class LightQAHandler$GetDailyQuestionEvent
  extends BaseEvent
{
  public DovDailyQuestion question;
}
