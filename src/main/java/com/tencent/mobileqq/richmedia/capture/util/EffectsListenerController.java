/*
 * Only a shared string constant, with no state or behavior.
 */
package com.tencent.mobileqq.richmedia.capture.util;

/** The log tag the capture effects (beauty, sharp face, filters) log under. */
public class EffectsListenerController
{
  public static final String TAG = "EffectsListenerController";
}
