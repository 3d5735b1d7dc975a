/*
 * Holds one badge's four values behind plain getters and setters, with no checks. Unset fields
 * stay 0 or null.
 */
package com.tencent.mobileqq.redtouch;

import java.io.Serializable;
import java.util.List;

/** One badge: its type, content, description (JSON) and priority. */
public class RedTypeInfo implements Serializable
{
  /**
   * Default Java serialization stores these private fields by name and type, so renaming or
   * retyping one changes what serialized copies read back.
   */
  private int red_type;
  private String red_content;
  private String red_desc;
  private int red_priority;

  public int getRed_type()
  {
    return this.red_type;
  }

  public void setRed_type(int value)
  {
    this.red_type = value;
  }

  public String getRed_content()
  {
    return this.red_content;
  }

  public void setRed_content(String value)
  {
    this.red_content = value;
  }

  public String getRed_desc()
  {
    return this.red_desc;
  }

  public void setRed_desc(String value)
  {
    this.red_desc = value;
  }

  public int getRed_priority()
  {
    return this.red_priority;
  }

  public void setRed_priority(int value)
  {
    this.red_priority = value;
  }
}
