package com.tencent.biz.qqstory.takevideo.doodle.util;

/**
 * Which part of a text item a point falls on, the point given in the item's own frame (origin at
 * its centre) and the item taken as width by height.
 */
public interface GestureHelper$TextHitHelper
{
  /** The part's index, or -1 when the point is on none. */
  int findHitIndex(float width, float height, float x, float y);
}
