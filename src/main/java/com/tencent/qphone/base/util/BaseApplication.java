/*
 * Makes the running Application reachable statically. The field is set in the constructor, before
 * onCreate, and set again in onCreate.
 */
package com.tencent.qphone.base.util;

import android.app.Application;

/** The process' Application as the MSF client side sees it. */
public class BaseApplication
  extends Application
{
  public static BaseApplication context;

  public BaseApplication()
  {
    context = this;
  }

  public static BaseApplication getContext()
  {
    return context;
  }

  @Override
  public void onCreate()
  {
    context = this;
    super.onCreate();
  }
}
