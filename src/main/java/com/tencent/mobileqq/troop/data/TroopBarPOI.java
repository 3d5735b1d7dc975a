package com.tencent.mobileqq.troop.data;

/**
 * A place (point of interest) picked for a post or sticker, shown by its name.
 */
public class TroopBarPOI
{
  public String name;

  public TroopBarPOI(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return this.name;
  }

  /** The name as stickers show it: without the blanks around it, and "" for none. */
  public static String formatName(String name)
  {
    return name == null ? "" : name.trim();
  }
}
