/*
 * A mutable font description handed to ETEngine. size is kept as a float and truncated toward zero
 * by getSize, and the colour defaults to opaque black. copy overwrites all four fields from
 * another font.
 */
package com.velnera.mixlayout;

/** A font of the mixed layout: the engine's font id and file, its size in pixels and its colour. */
public class ETFont
{
  public int mFontId;
  public String mFontPath;
  private float size;
  private int color = 0xFF000000;

  public ETFont(int fontId, String fontPath, float size)
  {
    mFontId = fontId;
    mFontPath = fontPath;
    this.size = size;
  }

  public void copy(ETFont other)
  {
    mFontId = other.mFontId;
    mFontPath = other.mFontPath;
    size = other.size;
    color = other.color;
  }

  public int getSize()
  {
    return (int)size;
  }

  public void setSize(float size)
  {
    this.size = size;
  }

  public int getColor()
  {
    return color;
  }

  public void setColor(int color)
  {
    this.color = color;
  }
}
