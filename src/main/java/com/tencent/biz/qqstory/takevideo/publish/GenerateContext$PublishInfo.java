/*
 * A single counter that stays 0 until a generation step sets it.
 */
package com.tencent.biz.qqstory.takevideo.publish;

/** The counts a publish reports: how many filter parts took part in it. */
public class GenerateContext$PublishInfo
{
  public int filterCount;
}
