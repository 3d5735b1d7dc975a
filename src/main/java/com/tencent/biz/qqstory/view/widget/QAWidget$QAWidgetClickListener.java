/*
 * Receives QAWidget taps: onInputClick from the input button, onDecoClick from the participant
 * container.
 */
package com.tencent.biz.qqstory.view.widget;

public abstract interface QAWidget$QAWidgetClickListener
{
  public abstract void onInputClick(QAWidget paramQAWidget);
  public abstract void onDecoClick(QAWidget paramQAWidget);
}
