/*
 * The application object, reachable through sMobileQQ, owns at most one AppRuntime. waitAppRuntime
 * creates it on first use for the remembered uin, or "0" when there is none. switchAccount stores
 * a new uin and swaps runtimes, and logout clears the uin, the ticket and the runtime. All three
 * methods synchronize on the application, so creating and replacing the runtime never interleave.
 */
package mqq.app;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * Keeps the runtime of the signed-in account. The account's uin is remembered in
 * SharedPreferences so that the next start opens the same account.
 */
public abstract class MobileQQ
  extends BaseApplication
{
  public static final String PREF_ACCOUNT = "mobileQQ";
  public static final String KEY_LAST_UIN = "last_login_uin";
  public static MobileQQ sMobileQQ;
  private AppRuntime mRuntime;

  public MobileQQ()
  {
    // It is also set in the constructor, so code that runs before onCreate can already reach the
    // instance.
    sMobileQQ = this;
  }

  @Override
  public void onCreate()
  {
    sMobileQQ = this;
    super.onCreate();
  }

  /** Builds the runtime of an account ("0" when nobody is signed in). */
  protected abstract AppRuntime createRuntime(String account);

  /** The remembered account, or null when nobody has signed in yet. */
  public String getLastLoginUin()
  {
    return getSharedPreferences(PREF_ACCOUNT, MODE_PRIVATE).getString(KEY_LAST_UIN, null);
  }

  /** The current runtime, or null when it was not made yet. */
  public AppRuntime peekAppRuntime()
  {
    return this.mRuntime;
  }

  /** The current runtime, made for the remembered account on first use. */
  public synchronized AppRuntime waitAppRuntime(BaseActivity activity)
  {
    if (this.mRuntime == null)
    {
      String uin = getLastLoginUin();
      // A missing or empty uin gives a runtime for "0", whose getLongAccountUin is 0.
      this.mRuntime = createRuntime(TextUtils.isEmpty(uin) ? "0" : uin);
      this.mRuntime.onCreate();
    }
    return this.mRuntime;
  }

  /**
   * Called once the sign-in side accepted the account: remembers it and replaces the runtime
   * with one of that account.
   */
  public synchronized AppRuntime switchAccount(String uin)
  {
    SharedPreferences.Editor editor = getSharedPreferences(PREF_ACCOUNT, MODE_PRIVATE).edit();
    editor.putString(KEY_LAST_UIN, uin);
    // commit writes synchronously, so the uin is stored before the runtime changes.
    editor.commit();
    AppRuntime old = this.mRuntime;
    // For the same account, the existing runtime is kept and only marked signed in, so its
    // managers and observers survive.
    if ((old != null) && (uin.equals(old.getAccount())))
    {
      old.setLogined(true);
      return old;
    }
    if (old != null) {
      // The old runtime's managers are destroyed and its observers dropped before the new runtime
      // is built.
      old.onDestroy();
    }
    this.mRuntime = createRuntime(uin);
    this.mRuntime.setLogined(true);
    this.mRuntime.onCreate();
    return this.mRuntime;
  }

  /** Forgets the account and drops its runtime; a new runtime starts with no account. */
  public synchronized void logout(Constants$QIMLogoutReason reason)
  {
    getSharedPreferences(PREF_ACCOUNT, MODE_PRIVATE).edit().remove(KEY_LAST_UIN).commit();
    AppRuntime old = this.mRuntime;
    // Because the uin was removed above, the next waitAppRuntime builds a fresh runtime for "0".
    this.mRuntime = null;
    if (old != null)
    {
      TicketManagerImpl.onSignedOut(old.getAccount());
      old.setLogined(false);
      old.onDestroy();
    }
  }
}
