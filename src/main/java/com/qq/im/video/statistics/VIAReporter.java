/*
 * Sends one report per user action or timing in the same-frame video chat. Each report is a
 * DOVReportItem built by report and handed to QIMReportController. Every public method only fixes
 * the action name and its value, and most of them send an empty value.
 */
package com.qq.im.video.statistics;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;

/** The same-frame video chat's reports: one DOVReportItem each, under aio/via with the action and its value. */
public final class VIAReporter
{
  private VIAReporter() {}

  /**
   * Slots L and M are the same for every report (aio, via); slot N carries the action and slot P
   * the value, for example clk_start with "" or time_local with "42".
   */
  private static void report(String action, String value)
  {
    QIMReportController.report(DOVReportItem.create().setSlotL("aio").setSlotM("via").setSlotN(action).setSlotP(value));
  }

  public static void reportStartClick() { report("clk_start", ""); }

  public static void reportJoinClick() { report("clk_join", ""); }

  public static void reportJoinButtonClick() { report("clk_join_btn", ""); }

  public static void reportBothExitClick() { report("clk_exit_both", ""); }

  public static void reportLocalExitClick() { report("clk_exit_local", ""); }

  public static void reportBackInRemote() { report("back_remote", ""); }

  public static void reportTakePictureClick() { report("clk_photo", ""); }

  public static void reportEnterVIA() { report("enter", ""); }

  /**
   * The peer uin is sent as the report's value.
   */
  public static void reportEnterBoth(QQAppInterface app, String peerUin) { report("enter_both", peerUin); }

  /**
   * Sent with an empty value, like the click reports.
   */
  public static void reportLocalEndedWithoutRemote() { report("local_alone", ""); }

  /** seconds in LOCAL */
  public static void reportLocalDuration(long seconds) { report("time_local", String.valueOf(seconds)); }

  /** seconds in BOTH */
  public static void reportBothDuration(long seconds) { report("time_both", String.valueOf(seconds)); }
}
