/*
 * A plain holder with one public int field, topEdge.
 */
package com.tencent.biz.qqstory.takevideo;

/** The zoom of the record button's drag: the screen top of the record button, where the drag starts to count. */
public class NewStoryCameraZoom
{
  public int topEdge;
}
