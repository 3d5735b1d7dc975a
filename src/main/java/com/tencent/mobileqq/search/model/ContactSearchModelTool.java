/*
 * Adds only getToolId and leaves every result and face method to subclasses.
 */
package com.tencent.mobileqq.search.model;

/** A feature entry offered among the results, known by its tool id. */
public abstract class ContactSearchModelTool
  implements IContactSearchModel
{
  public abstract String getToolId();
}
