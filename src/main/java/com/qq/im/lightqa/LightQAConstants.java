/*
 * Holds a private, fixed table of five resource ids.
 */
package com.qq.im.lightqa;

public class LightQAConstants
{
  private static final int[] RESOURCE_IDS = { 2131427738, 2131427516, 2131427554, 2131427520, 2131427390 };
}
