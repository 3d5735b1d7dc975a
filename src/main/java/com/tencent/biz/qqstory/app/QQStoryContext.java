/*
 * A lazily created singleton that reaches everything through the application's current runtime, so
 * each call sees whichever account is signed in at that moment. Static getters return the runtime
 * and cast it to QQAppInterface; instance getters take the context, database, uid and handlers
 * from it.
 */
package com.tencent.biz.qqstory.app;

import android.content.Context;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.persistence.EntityManagerFactory;

import mqq.app.AppRuntime;

/**
 * Where the story code reaches the application and the signed-in account's runtime. Story users
 * are keyed by their account uin: the signed-in account's uid is its uin.
 */
public class QQStoryContext
{
  private static QQStoryContext sInstance;
  
  public static synchronized QQStoryContext getInstance()
  {
    if (sInstance == null) {
      sInstance = new QQStoryContext();
    }
    return sInstance;
  }
  
  public static AppRuntime getAppRuntime()
  {
    return BaseApplicationImpl.getApplication().getRuntime();
  }
  
  public static QQAppInterface getApp()
  {
    // The cast throws ClassCastException if the current runtime is not a QQAppInterface.
    return (QQAppInterface)getAppRuntime();
  }
  
  public static QQAppInterface getAppInterface()
  {
    return getApp();
  }
  
  public Context getContext()
  {
    return BaseApplicationImpl.getContext();
  }
  
  /** The database of the signed-in account. */
  public EntityManagerFactory getEntityManagerFactory()
  {
    return getApp().getEntityManagerFactory();
  }
  
  public String getCurrentUid()
  {
    return getApp().getCurrentAccountUin();
  }
  
  public String getCurrentUnionId()
  {
    // The union id is the same value as the uid.
    return getCurrentUid();
  }
  
  public boolean isMyself(String uid)
  {
    // equals is called on the current uid, so a null argument returns false.
    return getCurrentUid().equals(uid);
  }
  
  public BusinessHandler getHandler(int id)
  {
    return getApp().getBusinessHandler(id);
  }
}
