/*
 * Plain holder of two int values from the call card; both are 0 until set.
 */
package com.tencent.mobileqq.qcall;

/** The account's phone-call card: call time left and whether the trial was used. */
public class PstnCardInfo
{
  public int pstn_c2c_call_time;
  public int pstn_c2c_try_status;
}
