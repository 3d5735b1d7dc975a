/*
 * Plain state holder with no behaviour: flags and offsets for an item's drag handle, all public
 * and set by the code that uses them.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer.base;

/**
 * An item that may carry a drag handle: its offset from the item's anchor (the anchor being the
 * item's point on screen), whether it can be detached from the item and is, and whether the
 * current touch holds it.
 */
public abstract class TrackingItem
{
  public boolean hasHandle;
  public boolean handleDetachable;
  public boolean handleDetached;
  public boolean handleTouched;
  public float handleOffsetX;
  public float handleOffsetY;
  public float anchorX;
  public float anchorY;
}
