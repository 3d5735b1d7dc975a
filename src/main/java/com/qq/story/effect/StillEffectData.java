/*
 * Holds one frame's pixels and sizes as posted to StillDetect's handler thread; isClicked is the
 * click flag captured at submit time.
 */
package com.qq.story.effect;

import java.nio.ByteBuffer;

public class StillEffectData
{
  public ByteBuffer buffer;
  public boolean isClicked;
  public int orientation;
  public long timestamp;
  public int width;
  public int height;

  public StillEffectData(ByteBuffer buffer, int orientation, long timestamp, boolean isClicked, int width, int height)
  {
    this.buffer = buffer;
    this.orientation = orientation;
    this.timestamp = timestamp;
    this.isClicked = isClicked;
    this.width = width;
    this.height = height;
  }
}
