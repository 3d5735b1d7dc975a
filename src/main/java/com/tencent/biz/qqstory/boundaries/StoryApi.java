package com.tencent.biz.qqstory.boundaries;

/** Where the story code meets the host app: the SSO command names of the story service. */
public class StoryApi
{
  /** The SSO command of a story service command ("StorySvc.x"); this app sends it as named. */
  public static String buildCommand(String cmd)
  {
    return cmd;
  }
}
