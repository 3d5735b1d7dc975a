package mqq.observer;

import android.os.Bundle;

/** Results of the account side, on the UI thread; type 1 is a sign-in (Bundle: uin, msg, code). */
public class AccountObserver
  implements BusinessObserver
{
  public static final int TYPE_LOGIN = 1;

  public void onReceive(int type, boolean isSuccess, Bundle data)
  {
    if (type == TYPE_LOGIN)
    {
      if (isSuccess) {
        onLoginSuccess(data.getString("uin"));
      } else {
        onLoginFailed(data.getString("uin"), data.getString("msg"), data.getInt("code"));
      }
    }
  }

  public void onLoginSuccess(String uin) {}

  public void onLoginFailed(String uin, String errorMsg, int resultCode) {}
}
