/*
 * Per-section layout settings kept as plain protected fields, which VirtualLayoutManager's item
 * decoration reads directly. Subclasses override getSpanCount to give a section columns.
 */
package com.tencent.widget.vlayout;

/**
 * How one section (the items of one DelegateAdapter$Adapter) is laid out: its columns, the
 * margins around the section, the gap between columns and its background colour.
 */
public abstract class LayoutHelper
{
  protected int marginLeft;
  protected int marginTop;
  protected int marginRight;
  protected int marginBottom;
  /**
   * hGap, the margins and the span count together set each item's horizontal offsets; vGap goes
   * below every row except the section's last.
   */
  protected int hGap;
  protected int vGap;
  /**
   * The decoration checks only the top eight bits, so a colour with zero alpha draws nothing even
   * when its other bits are set.
   */
  protected int bgColor;

  /** Columns of the section; a plain section has one. */
  public int getSpanCount()
  {
    return 1;
  }

  public void setMarginLeft(int margin)
  {
    this.marginLeft = margin;
  }

  public void setMarginRight(int margin)
  {
    this.marginRight = margin;
  }

  public void setMarginBottom(int margin)
  {
    this.marginBottom = margin;
  }

  /** Horizontal gap between two columns. */
  public void setHGap(int gap)
  {
    this.hGap = gap;
  }

  /** Vertical gap between two rows. */
  public void setVGap(int gap)
  {
    this.vGap = gap;
  }

  /** Colour drawn behind the section's items, with their margins (0: none). */
  public void setBgColor(int color)
  {
    this.bgColor = color;
  }
}
