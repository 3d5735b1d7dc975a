/*
 * A volatile switch that any thread may read or write; the class has no other state or behavior.
 */
package com.tencent.mobileqq.shortvideo.ptvfilter;

/** The sharp-face (face slimming) filter of the capture effects; whether it is on. The filter's renderer is not in this build. */
public class QQSharpFaceFilter
{
  public static volatile boolean sSharpFaceOpen;
}
