/*
 * Sends account requests to the MSF side and turns each answer into a Bundle for observers.
 * Sign-in by account or by phone goes through signIn, which on success stores the ticket, the
 * server time and the nick, then calls switchAccount before any observer hears of it. Registration
 * takes three calls that share registerCountryCode and registerPhone: query the number, send the
 * SMS, then commit the password, which reuses the number set by an earlier call.
 */
package mqq.manager;

import android.content.Context;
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
 * It also registers accounts by phone number (an SMS code, then a password).
 */
public class AccountManager
  implements Manager
{
  public static final String CMD_LOGIN = "login.auth";
  private AppRuntime app;
  /** The number of the registration under way. */
  private String registerCountryCode = "86";
  /**
   * Null until a query or SMS call sets it, in which case sendRegister sends a null phone.
   */
  private String registerPhone;

  public AccountManager(AppRuntime app)
  {
    this.app = app;
  }

  public void login(String account, String password, final AccountObserver observer)
  {
    ToServiceMsg req = new ToServiceMsg("mobileqq.service", account, CMD_LOGIN);
    req.extraData.putString("password", password);
    signIn(req, observer);
  }

  /** Signs in the account bound to a phone number (of the registration's country), with the MD5 of its password. */
  public void loginWithPhone(String phone, byte[] passwordMd5, AccountObserver observer)
  {
    ToServiceMsg req = new ToServiceMsg("mobileqq.service", phone, CMD_LOGIN);
    // Uses the country code from this manager's latest registration call, or the default when
    // there was none.
    req.extraData.putString("country_code", this.registerCountryCode);
    req.extraData.putByteArray("password_md5", passwordMd5);
    signIn(req, observer);
  }

  private void signIn(ToServiceMsg req, final AccountObserver observer)
  {
    req.setMsfCommand(MsfCommand.loginAuth);
    MsfServiceSdk.get().sendMsg(req, new MsfMsgReceiver()
    {
      public void onReceive(ToServiceMsg req, FromServiceMsg res)
      {
        // The answer's "uin" takes priority over the request's, so a phone sign-in reports and
        // remembers the account the service names; the typed value is only the fallback.
        String uin = res.extraData.getString("uin", req.getUin());
        Bundle data = new Bundle();
        data.putString("uin", uin);
        data.putString("msg", res.getBusinessFailMsg());
        data.putInt("code", res.getResultCode());
        if (res.isSuccess())
        {
          // The ticket is stored before switchAccount, so the new runtime's ticket manager can
          // read it at once.
          TicketManagerImpl.onSignedIn(uin, res.getWupBuffer());
          NetConnInfoCenter.setServerTimeMillis(res.extraData.getLong("server_time", System.currentTimeMillis()));
          MobileQQ.sMobileQQ.getSharedPreferences(MobileQQ.PREF_ACCOUNT, Context.MODE_PRIVATE).edit().putString("nick_" + uin, res.extraData.getString("nick")).commit();
          // When the account changes, this destroys the runtime that owns this manager, so
          // this.app is a destroyed runtime from here on.
          MobileQQ.sMobileQQ.switchAccount(uin);
        }
        // Unlike sendRegister, sign-in tells both the given observer, on the callback's thread,
        // and the runtime's observers, on the UI thread; an observer that is both passed and
        // registered hears the result twice.
        if (observer != null) {
          observer.onReceive(AccountObserver.TYPE_LOGIN, res.isSuccess(), data);
        }
        // waitAppRuntime returns the runtime that is current after switchAccount, so observers of
        // the new account get the result.
        MobileQQ.sMobileQQ.waitAppRuntime(null).notifyObservers(AccountObserver.class, AccountObserver.TYPE_LOGIN, res.isSuccess(), data);
      }
    });
  }

  /** Asks which account a phone number is registered to; observers get TYPE_QUERY_MOBILE with "uin" ("" for none). */
  public void sendRegisterQueryMobile(String countryCode, String phone, AccountObserver observer)
  {
    // Stored before sending, so later sendRegisterBySetPass and loginWithPhone calls use this
    // number.
    this.registerCountryCode = countryCode;
    this.registerPhone = phone;
    sendRegister("register.query_mobile", AccountObserver.TYPE_QUERY_MOBILE, null, observer);
  }

  /** Has a registration SMS code sent to the number; observers get TYPE_REGISTER_SMS. */
  public void sendRegistByPhoneNumber(String verifySig, byte type, String countryCode, String phone, int appId, AccountObserver observer)
  {
    this.registerCountryCode = countryCode;
    this.registerPhone = phone;
    sendRegister("register.send_sms", AccountObserver.TYPE_REGISTER_SMS, null, observer);
  }

  /**
   * Registers the number the last registration code went to, with that code, a password and a
   * nick; observers get TYPE_REGISTER_PASS with the new "uin".
   */
  public void sendRegisterBySetPass(String password, String nick, String smsCode, boolean bindPhone, AccountObserver observer)
  {
    Bundle args = new Bundle();
    args.putString("password", password);
    args.putString("nick", nick);
    args.putString("sms_code", smsCode);
    sendRegister("register.commit_pass", AccountObserver.TYPE_REGISTER_PASS, args, observer);
  }

  private void sendRegister(String cmd, final int type, Bundle args, final AccountObserver observer)
  {
    ToServiceMsg req = new ToServiceMsg("mobileqq.service", this.app.getAccount(), cmd);
    if (args != null) {
      req.extraData.putAll(args);
    }
    // These keys are put after args, so they always come from the stored registration state and
    // override any same-named keys in args.
    req.extraData.putString("country_code", this.registerCountryCode);
    req.extraData.putString("phone", this.registerPhone);
    MsfServiceSdk.get().sendMsg(req, new MsfMsgReceiver()
    {
      public void onReceive(ToServiceMsg req, FromServiceMsg res)
      {
        Bundle data = new Bundle();
        data.putString("uin", res.extraData.getString("uin", ""));
        // The phone is read back from the request, so the result names the number this request
        // carried even if a later call changed registerPhone.
        data.putString("phone", req.extraData.getString("phone"));
        data.putString("msg", res.getBusinessFailMsg());
        data.putInt("code", res.getResultCode());
        // When an observer is given, only it hears the result.
        if (observer != null) {
          observer.onReceive(type, res.isSuccess(), data);
        } else {
          AccountManager.this.app.notifyObservers(AccountObserver.class, type, res.isSuccess(), data);
        }
      }
    });
  }

  public void onDestroy() {}
}
