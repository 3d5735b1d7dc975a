/*
 * Adds only an in-memory flag; because it is notColumn, mReportUnderline is false again after
 * every reload.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.notColumn;

/** A message whose text carries recommended (underlined) words; mReportUnderline reports their display once. */
public class RecommendCommonMessage
  extends ChatMessage
{
  @notColumn
  public boolean mReportUnderline;
}
