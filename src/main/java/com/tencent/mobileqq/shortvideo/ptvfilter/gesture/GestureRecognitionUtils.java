/*
 * One shared map, concurrent so several threads can read and update it without outside locking.
 */
package com.tencent.mobileqq.shortvideo.ptvfilter.gesture;

import java.util.concurrent.ConcurrentHashMap;

/** The hand gestures the face-effect materials were last seen to recognise, by material; cleared when the material changes. */
public class GestureRecognitionUtils
{
  public static final ConcurrentHashMap<String, String> gestureCache = new ConcurrentHashMap<String, String>();
}
