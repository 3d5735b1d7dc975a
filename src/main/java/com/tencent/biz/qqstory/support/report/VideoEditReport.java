/*
 * Keeps editor report lines through ReportController, each ending with the entrance type held in
 * one static field. setEntranceType must therefore run before the reports it should mark.
 */
package com.tencent.biz.qqstory.support.report;

import com.tencent.mobileqq.statistics.ReportController;

/**
 * Reports of the video editor, each with the editor's entrance (where the capture was opened
 * from: 1, 2, 4 …, set when the camera opens).
 */
public class VideoEditReport
{
  private static final String TAG = "VideoEditReport";
  /**
   * Shared by every report in the process until it is set again; it is 0 before the first set.
   */
  private static int entranceType;

  public static void setEntranceType(int type)
  {
    entranceType = type;
  }

  /** A click in the editor, by its report tag. */
  public static void reportClick(String tag)
  {
    // For example, the tag "save" with entrance type 2 gives click|save|2.
    ReportController.keep(TAG, "click|" + tag + "|" + entranceType);
  }

  /** Something the editor showed or did, by its report tag. */
  public static void reportEvent(String tag)
  {
    ReportController.keep(TAG, "event|" + tag + "|" + entranceType);
  }
}
