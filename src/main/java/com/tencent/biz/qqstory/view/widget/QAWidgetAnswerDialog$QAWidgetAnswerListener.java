/*
 * Receives the text in QAWidgetAnswerDialog's edit box when the keyboard's done action fires.
 */
package com.tencent.biz.qqstory.view.widget;

public abstract interface QAWidgetAnswerDialog$QAWidgetAnswerListener
{
  public abstract void onAnswer(String paramString);
}
