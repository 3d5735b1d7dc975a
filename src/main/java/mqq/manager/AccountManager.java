package mqq.manager;

import android.os.Bundle;

import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.msf.sdk.MsfCommand;
import com.tencent.mobileqq.msf.sdk.MsfMsgReceiver;
import com.tencent.mobileqq.msf.sdk.MsfServiceSdk;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;
import mqq.app.TicketManagerImpl;
import mqq.observer.AccountObserver;

/**
 * Manager 0: signs an account in through the MSF side ("login.auth", the password in extraData).
 * On success the ticket is kept, the account is remembered and becomes the application's runtime.
 */
public class AccountManager
  implements Manager
{
  public static final String CMD_LOGIN = "login.auth";
  private AppRuntime app;

  public AccountManager(AppRuntime app)
  {
    this.app = app;
  }

  public void login(String account, String password, final AccountObserver observer)
  {
    ToServiceMsg req = new ToServiceMsg("mobileqq.service", account, CMD_LOGIN);
    req.setMsfCommand(MsfCommand.loginAuth);
    req.extraData.putString("password", password);
    MsfServiceSdk.get().sendMsg(req, new MsfMsgReceiver()
    {
      public void onReceive(ToServiceMsg req, FromServiceMsg res)
      {
        String uin = req.getUin();
        Bundle data = new Bundle();
        data.putString("uin", uin);
        data.putString("msg", res.getBusinessFailMsg());
        data.putInt("code", res.getResultCode());
        if (res.isSuccess())
        {
          TicketManagerImpl.onSignedIn(uin, res.getWupBuffer());
          NetConnInfoCenter.setServerTimeMillis(res.extraData.getLong("server_time", System.currentTimeMillis()));
          MobileQQ.sMobileQQ.getSharedPreferences(MobileQQ.PREF_ACCOUNT, 0).edit().putString("nick_" + uin, res.extraData.getString("nick")).commit();
          MobileQQ.sMobileQQ.switchAccount(uin);
        }
        if (observer != null) {
          observer.onReceive(AccountObserver.TYPE_LOGIN, res.isSuccess(), data);
        }
        MobileQQ.sMobileQQ.waitAppRuntime(null).notifyObservers(AccountObserver.class, AccountObserver.TYPE_LOGIN, res.isSuccess(), data);
      }
    });
  }

  public void onDestroy() {}
}
