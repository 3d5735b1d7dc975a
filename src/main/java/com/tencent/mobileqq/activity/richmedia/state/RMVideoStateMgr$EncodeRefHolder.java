/*
 * Holds the encoder in an AtomicReference, so one thread can set or clear it while another reads
 * it without locking.
 */
package com.tencent.mobileqq.activity.richmedia.state;

import com.tencent.mobileqq.shortvideo.hwcodec.SVHwEncoder;

import java.util.concurrent.atomic.AtomicReference;

/** A preview filter that feeds its frames to the hardware encoder it holds. */
public class RMVideoStateMgr$EncodeRefHolder
{
  public final AtomicReference<SVHwEncoder> mEncodeRef = new AtomicReference<SVHwEncoder>();
}
