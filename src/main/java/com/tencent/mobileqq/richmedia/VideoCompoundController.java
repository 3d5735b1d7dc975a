/*
 * Creates processors under unique keys and keeps them in a map until a cancelled processor removes
 * itself. Creation, lookup and removal are all synchronized, so several threads see one consistent
 * map and counter.
 */
package com.tencent.mobileqq.richmedia;

import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwEncoder;

import java.util.HashMap;

/** The short videos being made, by key (the video's path). */
public class VideoCompoundController
{
  private final HashMap<String, CompoundProcessor> processors = new HashMap<String, CompoundProcessor>();
  private int next;

  public synchronized CompoundProcessor createProcessor(SVHwEncoder encoder, SessionInfo sessionInfo, int type)
  {
    // The key joins the creation time in ms with a counter, e.g. compound_<ms>_0 then
    // compound_<ms>_1, so two processors made in the same millisecond still get different keys.
    String key = "compound_" + System.currentTimeMillis() + "_" + (this.next++);
    CompoundProcessor processor = new CompoundProcessor(this, key, encoder, sessionInfo, type);
    this.processors.put(key, processor);
    return processor;
  }

  /** The processor of the key, or null. */
  public synchronized CompoundProcessor getProcessor(String key)
  {
    // A null key returns null without touching the map.
    return key == null ? null : this.processors.get(key);
  }

  synchronized void remove(String key)
  {
    this.processors.remove(key);
  }
}
