/*
 * A lone public static switch, not final, so any code may read or change it at runtime.
 */
package com.tencent.mobileqq.ark;

/**
 * The on-device language features. enabled turns on word segmentation (the native
 * com.tencent.wordsegment library), which this build does not ship, so it stays off and text
 * styles split words their own way.
 */
public class ArkAiAppCenter
{
  public static boolean enabled = false;
}
