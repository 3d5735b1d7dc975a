/*
 * Holds the state of one account string: MobileQQ creates it, and it builds managers by integer id
 * on demand and keeps BusinessObserver registrations. startServlet runs a servlet on the caller's
 * thread, while notifyObservers always posts to the main looper. onDestroy destroys every manager
 * made so far and drops all observers; MobileQQ calls it when it replaces the runtime or logs out.
 */
package mqq.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import mqq.manager.AccountManager;
import mqq.manager.Manager;
import mqq.observer.BusinessObserver;

/** The runtime of one account: its managers, its servlet observers and the door to servlets. */
public class AppRuntime
{
  private MobileQQ mApplication;
  private String mAccount;
  private boolean mLogined;
  /**
   * The handler is bound to the main looper, so notifyObservers runs callbacks on the UI thread
   * whatever thread calls it.
   */
  protected final Handler mUiHandler = new Handler(Looper.getMainLooper());
  private final Map<Integer, Manager> managers = new HashMap<Integer, Manager>();
  /**
   * Iteration runs over a snapshot, so an observer can unregister itself inside onReceive without
   * disturbing the loop in notifyObservers.
   */
  private final CopyOnWriteArrayList<BusinessObserver> observers = new CopyOnWriteArrayList<BusinessObserver>();

  public AppRuntime(MobileQQ application, String account)
  {
    this.mApplication = application;
    this.mAccount = account;
  }

  /** Called once the runtime is the application's current one. */
  public void onCreate() {}

  public MobileQQ getApplication()
  {
    return this.mApplication;
  }

  public String getAccount()
  {
    return this.mAccount;
  }

  public long getLongAccountUin()
  {
    try
    {
      // Account "0", used when nobody is signed in, parses to 0; a non-numeric account also falls
      // back to 0.
      return Long.parseLong(this.mAccount);
    }
    catch (NumberFormatException e)
    {
      return 0L;
    }
  }

  /** This account's own SharedPreferences. */
  public SharedPreferences getPreferences()
  {
    // The account string names the preferences file, so each account, including "0", has its own
    // file.
    return this.mApplication.getSharedPreferences(this.mAccount, Context.MODE_PRIVATE);
  }

  public boolean isLogin()
  {
    return this.mLogined;
  }

  void setLogined(boolean logined)
  {
    this.mLogined = logined;
  }

  /** A module runtime; every module of this app runs in the account's runtime. */
  public AppRuntime getAppRuntime(String module)
  {
    return this;
  }

  /** The manager kept under id, made on first use. */
  public Manager getManager(int id)
  {
    synchronized (this.managers)
    {
      Manager manager = this.managers.get(id);
      // An id for which createManager returns null is stored as null; containsKey then keeps it
      // from being rebuilt, and later calls keep returning null.
      if ((manager == null) && (!this.managers.containsKey(id)))
      {
        // createManager runs under the map's lock, so two threads never make two managers for one
        // id.
        manager = createManager(id);
        this.managers.put(id, manager);
      }
      return manager;
    }
  }

  /** Makes the manager of an id; subclasses add theirs. 0 is the account manager, 2 the ticket manager. */
  protected Manager createManager(int id)
  {
    switch (id)
    {
    case 0:
      return new AccountManager(this);
    case 2:
      return new TicketManagerImpl(this);
    default:
      return null;
    }
  }

  /** Signs in the account bound to phone with the MD5 of its password (account and type name the same phone sign-in). */
  public void loginWithPhone(String phone, byte[] passwordMd5, String account, int type, mqq.observer.AccountObserver observer)
  {
    ((AccountManager)getManager(0)).loginWithPhone(phone, passwordMd5, observer);
  }

  /** Stops asking whether the account is active on a PC; no PC side is polled in this app. */
  public void stopPCActivePolling(String reason) {}

  /** Runs a servlet for the intent: it builds its request in onSend and gets the answer in onReceive. */
  public void startServlet(NewIntent intent)
  {
    try
    {
      // The servlet class needs an accessible no-argument constructor, and each call gets a fresh
      // instance, so instance fields do not carry over between requests.
      MSFServlet servlet = (MSFServlet)intent.getServletClass().newInstance();
      servlet.init(this);
      servlet.service(intent);
    }
    catch (InstantiationException e)
    {
      throw new IllegalArgumentException(e);
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  public void registObserver(BusinessObserver observer)
  {
    // addIfAbsent keeps one entry per observer, so registering twice still gives one callback per
    // notification.
    this.observers.addIfAbsent(observer);
  }

  public void unRegistObserver(BusinessObserver observer)
  {
    this.observers.remove(observer);
  }

  /** Tells every registered observer that is a cls (all when cls is null), on the UI thread. */
  public void notifyObservers(final Class cls, final int type, final boolean isSuccess, final Bundle data)
  {
    // Observers run later on the UI thread, never inside the caller, and every one of them gets
    // the same Bundle instance.
    this.mUiHandler.post(new Runnable()
    {
      public void run()
      {
        Iterator<BusinessObserver> it = AppRuntime.this.observers.iterator();
        while (it.hasNext())
        {
          BusinessObserver observer = it.next();
          // A null cls reaches every observer; AccountObserver.class, for example, reaches only
          // AccountObserver instances and their subclasses.
          if ((cls == null) || (cls.isInstance(observer))) {
            observer.onReceive(type, isSuccess, data);
          }
        }
      }
    });
  }

  public void onDestroy()
  {
    synchronized (this.managers)
    {
      for (Manager manager : this.managers.values()) {
        if (manager != null) {
          manager.onDestroy();
        }
      }
      this.managers.clear();
    }
    this.observers.clear();
  }
}
