/*
 * Declares the start and stop lifecycle calls that search models implement.
 */
package com.tencent.mobileqq.search.dovsearch.model;

public abstract interface IModel
{
  public abstract void start();
  
  public abstract void stop();
}
