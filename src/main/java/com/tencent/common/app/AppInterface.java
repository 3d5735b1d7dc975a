/*
 * An account runtime that holds four kinds of shared state. One EntityManagerFactory per uin is
 * created lazily under a lock. UI handlers are kept in a concurrent map under each screen's class.
 * Observers sit in two copy-on-write lists: background ones and UI ones. notifyUI calls the
 * background observers synchronously on the calling thread, then posts one runnable to mUiHandler
 * for the UI observers. onDestroy clears the handlers and both observer lists before the base
 * runtime shuts down.
 */
package com.tencent.common.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.persistence.EntityManagerFactory;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import mqq.app.AppRuntime;
import mqq.os.MqqHandler;

/**
 * An account's runtime with its storage (one EntityManagerFactory, i.e. database, per account),
 * its business observers and the UI handlers screens leave under their class.
 */
public abstract class AppInterface
  extends AppRuntime
{
  /**
   * A plain HashMap, so every access goes through synchronized on this map.
   */
  private final HashMap<String, EntityManagerFactory> factories = new HashMap<String, EntityManagerFactory>();
  private final ConcurrentHashMap<Class, MqqHandler> uiHandlers = new ConcurrentHashMap<Class, MqqHandler>();
  /**
   * Copy-on-write lets notifyUI iterate while observers add or remove themselves inside onUpdate,
   * without a concurrent-modification error.
   */
  private final CopyOnWriteArrayList<BusinessObserver> uiObservers = new CopyOnWriteArrayList<BusinessObserver>();
  private final CopyOnWriteArrayList<BusinessObserver> bgObservers = new CopyOnWriteArrayList<BusinessObserver>();

  public AppInterface(BaseApplicationImpl application, String account)
  {
    super(application, account);
  }

  public abstract BusinessHandler getBusinessHandler(int id);

  public BaseApplicationImpl getApp()
  {
    return (BaseApplicationImpl)getApplication();
  }

  public String getCurrentAccountUin()
  {
    return getAccount();
  }

  /** The nickname the sign-in side gave the account (kept at sign-in), or the uin. */
  public String getCurrentNickname()
  {
    SharedPreferences prefs = getApplication().getSharedPreferences("mobileQQ", Context.MODE_PRIVATE);
    // The nick is stored under "nick_" plus the uin; the uin itself is the fallback when none is
    // stored.
    return prefs.getString("nick_" + getAccount(), getAccount());
  }

  public boolean isAppOnForeground(android.content.Context context)
  {
    return getApp().isAppOnForeground();
  }

  public EntityManagerFactory getEntityManagerFactory()
  {
    return getEntityManagerFactory(getAccount());
  }

  public EntityManagerFactory getEntityManagerFactory(String uin)
  {
    synchronized (this.factories)
    {
      // Created at most once per uin, so every caller for an account shares one factory.
      EntityManagerFactory factory = this.factories.get(uin);
      if (factory == null)
      {
        factory = new EntityManagerFactory(uin);
        this.factories.put(uin, factory);
      }
      return factory;
    }
  }

  /** A screen's handler, kept under its class; null removes it. */
  public void setHandler(Class cls, MqqHandler handler)
  {
    if (handler == null) {
      this.uiHandlers.remove(cls);
    } else {
      this.uiHandlers.put(cls, handler);
    }
  }

  public MqqHandler getHandler(Class cls)
  {
    return this.uiHandlers.get(cls);
  }

  public void removeHandler(Class cls)
  {
    this.uiHandlers.remove(cls);
  }

  public void addObserver(BusinessObserver observer)
  {
    addObserver(observer, false);
  }

  /** An observer notified on the UI thread, or (inBackground) on the thread that notifies. */
  public void addObserver(BusinessObserver observer, boolean inBackground)
  {
    if (observer == null) {
      return;
    }
    if (inBackground) {
      // addIfAbsent drops duplicates within a list. The same observer can still be in both lists
      // if it is added once each way; removeObserver clears both.
      this.bgObservers.addIfAbsent(observer);
    } else {
      this.uiObservers.addIfAbsent(observer);
    }
  }

  public void removeObserver(BusinessObserver observer)
  {
    this.uiObservers.remove(observer);
    this.bgObservers.remove(observer);
  }

  /** Tells the observers that are an observerClass (all when null): background ones now, the others on the UI thread. */
  public void notifyUI(final Class observerClass, final int type, final boolean isSuccess, final Object data)
  {
    // Background observers run first, on the caller's thread, before notifyUI returns.
    for (BusinessObserver observer : this.bgObservers) {
      if ((observerClass == null) || (observerClass.isInstance(observer))) {
        observer.onUpdate(type, isSuccess, data);
      }
    }
    this.mUiHandler.post(new Runnable()
    {
      public void run()
      {
        // The list is read when the runnable runs, so observers removed after posting and before
        // running are not told.
        for (BusinessObserver observer : AppInterface.this.uiObservers) {
          if ((observerClass == null) || (observerClass.isInstance(observer))) {
            observer.onUpdate(type, isSuccess, data);
          }
        }
      }
    });
  }

  @Override
  public void onDestroy()
  {
    this.uiObservers.clear();
    this.bgObservers.clear();
    // Clearing before super.onDestroy means callbacks during teardown find no observers or
    // handlers.
    this.uiHandlers.clear();
    super.onDestroy();
  }
}
