/*
 * Formats part of the current call stack as text.
 */
package com.tencent.biz.qqstory.utils;

/**
 * Feed helpers.
 */
public class FeedUtils
{
  /** The callers of the caller, up to depth frames, one per line, for logs. */
  public static String getStackInfo(int depth)
  {
    StackTraceElement[] stack = new Throwable().getStackTrace();
    StringBuilder builder = new StringBuilder();
    // Frames 0 and 1 are this method and its caller, so depth 3 gives frames 2 to 4, each after a
    // newline.
    for (int i = 2; i < stack.length && i < depth + 2; i++) {
      builder.append('\n').append(stack[i]);
    }
    return builder.toString();
  }
}
