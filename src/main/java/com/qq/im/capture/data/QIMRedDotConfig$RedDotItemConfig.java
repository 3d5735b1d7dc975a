/*
 * Holds one item's dot flag; categoryId stays -1 until TemplateData links the item to its
 * category.
 */
package com.qq.im.capture.data;

/** The red dot of one item (filterId is the item's id): shown until the item is seen. */
public class QIMRedDotConfig$RedDotItemConfig
{
  public String filterId;
  public int categoryId = -1;
  public boolean showRedDot = true;
}
