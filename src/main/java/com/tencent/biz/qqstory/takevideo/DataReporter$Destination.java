/*
 * The destination kinds a chat can map to in the editor's reports.
 */
package com.tencent.biz.qqstory.takevideo;

/** Where an edit goes, as the reports name it. */
public enum DataReporter$Destination
{
  FRIEND,
  TROOP,
  DISCUSSION,
  UNKNOWN
}
