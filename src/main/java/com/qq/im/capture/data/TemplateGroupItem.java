/*
 * Holds a template group's id and name with a list the caller fills with its templates; toString
 * reports how many there are.
 */
package com.qq.im.capture.data;

import java.util.ArrayList;
import java.util.List;

/** A group of capture (PTV) templates: a tab of the template panel with its templates. */
public class TemplateGroupItem
{
  public int groupId;
  public String name;
  public List templateItems = new ArrayList();

  public TemplateGroupItem(int groupId, String name)
  {
    this.groupId = groupId;
    this.name = name;
  }

  @Override
  public String toString()
  {
    return "TemplateGroupItem{" + this.groupId + "," + this.name + "," + this.templateItems.size() + "}";
  }
}
