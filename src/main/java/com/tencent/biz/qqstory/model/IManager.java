/*
 * Lifecycle contract driven by SuperManager. It calls onInit right after creating a manager by
 * reflection, and onDestroy on every kept manager when the app runtime changes.
 */
package com.tencent.biz.qqstory.model;

/** A story manager kept by SuperManager under its id: onInit when made, onDestroy when let go. */
public interface IManager
{
  void onInit();
  
  void onDestroy();
}
