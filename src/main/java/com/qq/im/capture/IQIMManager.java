/*
 * Base class of the managers that QIMManager makes by reflection, so each subclass needs a public
 * no-argument constructor. A manager gets init once through onInit after QIMManager has stored it,
 * and clear through onDestroy.
 */
package com.qq.im.capture;

import com.tencent.mobileqq.app.QQAppInterface;

/**
 * A capture-side manager kept by QIMManager under its id: onInit (which runs init) when it is
 * made, onDestroy (which runs clear) when it is let go. The other hooks are the ones subclasses override.
 */
public abstract class IQIMManager
{
  /** The runtime of the signed-in account. */
  public QQAppInterface getApp()
  {
    return QIMManager.getAppInterface();
  }
  
  public void onInit()
  {
    init();
  }
  
  public void init() {}
  
  public void onStart() {}
  
  public void onStop() {}
  
  public void onRelease() {}
  
  public void onDestroy()
  {
    clear();
  }
  
  public void clear() {}
}
