/*
 * The callback AnswerMsgBar calls when its fade-in animation finishes.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view.widget;

/**
 * Hears the end of the bar's show animation.
 */
public interface AnswerMsgBar$AnimListener
{
  void onAnimEnd();
}
