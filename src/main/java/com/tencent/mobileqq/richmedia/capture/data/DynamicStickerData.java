/*
 * Holds one sticker's placement (center, scale, rotation, translation and size within its layer),
 * content type and data, decoding info and motion track. It also owns a SegmentKeeper, and
 * setSegmentList copies each [start, end] pair into it.
 */
package com.tencent.mobileqq.richmedia.capture.data;

import android.graphics.PointF;

import java.util.List;
import java.util.Map;

/**
 * A sticker to be drawn into a video: its place in a layer of layerWidth x layerHeight, its type
 * and data, the times it shows (mSegmentKeeper) and its motion track.
 */
public class DynamicStickerData
{
  public PointF centerP;
  public float scale;
  public float rotate;
  public float translateX;
  public float translateY;
  public float width;
  public float height;
  public int type;
  public String data;
  /** The sticker's file, how its frames are decoded, and its frames by time. */
  public String path;
  public int decodeFlag;
  public GifDecoder mGifDecoder;
  public int layerWidth;
  public int layerHeight;
  public Map mapMotionTrack;
  public SegmentKeeper mSegmentKeeper = new SegmentKeeper();

  public void setSegmentList(List<long[]> segments)
  {
    // Only each array's first two values are read, as start and end. Pairs are added to those
    // already held, and an empty list adds nothing, so the sticker stays shown always.
    for (long[] segment : segments) {
      this.mSegmentKeeper.addSegment(segment[0], segment[1]);
    }
  }
}
