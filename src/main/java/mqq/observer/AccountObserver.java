/*
 * Splits AccountManager's Bundles by type into typed callbacks with empty defaults, so a subclass
 * overrides only what it needs; any other type is ignored.
 */
package mqq.observer;

import android.os.Bundle;

/**
 * Results of the account side, on the UI thread (Bundle: uin, msg, code): 1 a sign-in, 2 the
 * account of a phone number, 3 a registration code sent, 4 a registration by password.
 */
public class AccountObserver
  implements BusinessObserver
{
  /**
   * These are the type values AccountManager passes to both the given observer and
   * notifyObservers, so they must stay distinct.
   */
  public static final int TYPE_LOGIN = 1;
  public static final int TYPE_QUERY_MOBILE = 2;
  public static final int TYPE_REGISTER_SMS = 3;
  public static final int TYPE_REGISTER_PASS = 4;

  public void onReceive(int type, boolean isSuccess, Bundle data)
  {
    if (type == TYPE_LOGIN)
    {
      if (isSuccess) {
        // On success only the uin is passed on; msg and code are dropped.
        onLoginSuccess(data.getString("uin"));
      } else {
        onLoginFailed(data.getString("uin"), data.getString("msg"), data.getInt("code"));
      }
    }
    else if (type == TYPE_QUERY_MOBILE)
    {
      onRegisterQueryMobileResp(isSuccess, data.getInt("code"), data.getString("uin"));
    }
    else if (type == TYPE_REGISTER_SMS)
    {
      onRegisterSendSmsResp(isSuccess, data.getInt("code"), data.getString("msg"));
    }
    else if (type == TYPE_REGISTER_PASS)
    {
      onRegisterCommitPassResp(isSuccess, data.getInt("code"), data.getString("uin"), data.getString("msg"));
    }
  }

  /** uin is "" when the number belongs to no account. */
  public void onRegisterQueryMobileResp(boolean isSuccess, int code, String uin) {}

  public void onRegisterSendSmsResp(boolean isSuccess, int code, String msg) {}

  public void onRegisterCommitPassResp(boolean isSuccess, int code, String uin, String msg) {}

  public void onLoginSuccess(String uin) {}

  public void onLoginFailed(String uin, String errorMsg, int resultCode) {}
}
