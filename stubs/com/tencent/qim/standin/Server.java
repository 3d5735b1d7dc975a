/*
 * Stands in for the app's servers: the MSF side and the SSO services behind it (sign-in and the
 * business commands), in-process and in memory. Requests arrive from
 * com.tencent.mobileqq.msf.sdk.MsfServiceSdk; online pushes go back through it.
 */
package com.tencent.qim.standin;

import com.tencent.mobileqq.msf.sdk.MsfServiceSdk;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tencent.im.oidb.oidb_sso$OIDBSSOPkg;

public class Server
{
  /** Answers one SSO command. */
  public interface Command
  {
    FromServiceMsg answer(ToServiceMsg req) throws Exception;
  }

  /** Answers one OIDB command with the bare response body (result 0); see {@link #registerOidb}. */
  public interface OidbCommand
  {
    byte[] answer(ToServiceMsg req, byte[] reqBody) throws Exception;
  }

  /** Thrown by an OidbCommand to answer with a non-zero OIDB result. */
  public static class OidbError
    extends Exception
  {
    public final int result;

    public OidbError(int result, String msg)
    {
      super(msg);
      this.result = result;
    }
  }

  public static final String CMD_LOGIN = "login.auth";
  public static final int CODE_OK = 1000;
  public static final int CODE_NO_SUCH_CMD = 1001;
  public static final int CODE_SERVER_ERROR = 1002;
  public static final int CODE_BAD_PASSWORD = 1003;

  private static Server sServer;
  private final Map<String, Command> commands = new HashMap<String, Command>();
  private final Map<String, String[]> accounts = new LinkedHashMap<String, String[]>();
  private final SecureRandom random = new SecureRandom();

  public static synchronized Server get()
  {
    if (sServer == null) {
      sServer = new Server();
    }
    return sServer;
  }

  /** Drops all state and commands; the next get() builds a fresh server (for tests). */
  public static synchronized void reset()
  {
    sServer = null;
  }

  private Server()
  {
    register(CMD_LOGIN, new Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        return signIn(req);
      }
    });
    // ---- services of the stand-in: each registers its commands here ----
    new FollowService().register(this);
    new FriendService().register(this);
    new StoryService().register(this);
    new ProfileService().register(this);
    new UploadService().register(this);
    new TroopStoryService().register(this);
    new PushService().register(this);
    new MessageService().register(this);
    new AccountService().register(this);
    new VIAService().register(this);
    new TroopService().register(this);
    new TroopFileService().register(this);
    new CardService().register(this);
    new RedTouchService().register(this);
    new PublicAccountService().register(this);
    new OpenIdService().register(this);
  }

  public synchronized void register(String serviceCmd, Command c)
  {
    this.commands.put(serviceCmd, c);
  }

  /** Registers an OIDB command: the request's OIDBSSOPkg is opened and the answer body wrapped in one. */
  public void registerOidb(String serviceCmd, final OidbCommand c)
  {
    register(serviceCmd, new Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        byte[] body = oidbBody(req);
        try
        {
          return oidbAnswer(req, 0, "", c.answer(req, body));
        }
        catch (OidbError e)
        {
          return oidbAnswer(req, e.result, e.getMessage(), new byte[0]);
        }
      }
    });
  }

  /** Answers one request; an unknown command or a failing service gives a failed message (resultCode != 1000). */
  public FromServiceMsg handle(ToServiceMsg req)
  {
    Command c;
    synchronized (this)
    {
      c = this.commands.get(req.getServiceCmd());
    }
    if (c == null) {
      return fail(req, CODE_NO_SUCH_CMD, "no such command: " + req.getServiceCmd());
    }
    try
    {
      FromServiceMsg res;
      synchronized (this)
      {
        res = c.answer(req);
      }
      if (res == null) {
        return fail(req, CODE_SERVER_ERROR, "no answer");
      }
      return res;
    }
    catch (Exception e)
    {
      return fail(req, CODE_SERVER_ERROR, String.valueOf(e));
    }
  }

  /** Sends an online push to the app through the normal receive path. */
  public void push(FromServiceMsg msg)
  {
    if (msg.getResultCode() == 0) {
      msg.setMsgSuccess();
    }
    MsfServiceSdk.get().onPush(msg);
  }

  public static FromServiceMsg ok(ToServiceMsg req, byte[] body)
  {
    FromServiceMsg res = new FromServiceMsg(req);
    res.setMsgSuccess();
    res.putWupBuffer(body);
    return res;
  }

  public static FromServiceMsg fail(ToServiceMsg req, int code, String msg)
  {
    FromServiceMsg res = new FromServiceMsg(req);
    res.setBusinessFail(code, msg);
    return res;
  }

  /** The body inside the request's OIDBSSOPkg. */
  public static byte[] oidbBody(ToServiceMsg req) throws Exception
  {
    oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
    pkg.mergeFrom(req.getWupBuffer());
    return pkg.bytes_bodybuffer.get().toByteArray();
  }

  /** A successful transport answer whose wup buffer is an OIDBSSOPkg of the request's command with result and body. */
  public static FromServiceMsg oidbAnswer(ToServiceMsg req, int result, String errorMsg, byte[] body) throws Exception
  {
    oidb_sso$OIDBSSOPkg in = new oidb_sso$OIDBSSOPkg();
    in.mergeFrom(req.getWupBuffer());
    oidb_sso$OIDBSSOPkg out = new oidb_sso$OIDBSSOPkg();
    out.uint32_command.set(in.uint32_command.get());
    out.uint32_service_type.set(in.uint32_service_type.get());
    out.uint32_result.set(result);
    if (errorMsg != null) {
      out.str_error_msg.set(errorMsg);
    }
    out.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body == null ? new byte[0] : body));
    return ok(req, out.toByteArray());
  }

  // ---- accounts (sign-in) ----

  /** Keeps the account with its password's MD5 (hex), as a reset keeps it too. */
  public synchronized void addAccount(String uin, String password, String nick)
  {
    this.accounts.put(uin, new String[] { password == null ? null : md5Hex(password), nick });
  }

  /** The uins of all accounts, in the order they were added. */
  public synchronized List<String> accountUins()
  {
    return new ArrayList<String>(this.accounts.keySet());
  }

  public synchronized boolean hasAccount(String uin)
  {
    return this.accounts.containsKey(uin);
  }

  public synchronized String getNick(String uin)
  {
    String[] a = this.accounts.get(uin);
    return a == null ? null : a[1];
  }

  public synchronized boolean checkPassword(String uin, String password)
  {
    String[] a = this.accounts.get(uin);
    return (a != null) && (password != null) && md5Hex(password).equals(a[0]);
  }

  /** Sets an account's password to the one whose MD5 is hash (the app sends only hashes). */
  public synchronized void setPasswordHash(String uin, byte[] hash)
  {
    String[] a = this.accounts.get(uin);
    if (a != null) {
      a[0] = hex(hash);
    }
  }

  /** Whether the password given as its MD5 is the account's. */
  public synchronized boolean checkPasswordHash(String uin, byte[] hash)
  {
    String[] a = this.accounts.get(uin);
    return (a != null) && (hash != null) && hex(hash).equals(a[0]);
  }

  static String md5Hex(String text)
  {
    try
    {
      return hex(java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  static String hex(byte[] b)
  {
    StringBuilder sb = new StringBuilder();
    for (byte x : b) {
      sb.append(String.format("%02x", x & 0xff));
    }
    return sb.toString();
  }

  /** login.auth: account in the request's uin, password in extraData "password"; answers the ticket and nick. */
  private FromServiceMsg signIn(ToServiceMsg req)
  {
    String uin = req.getUin();
    byte[] hash = req.extraData.getByteArray("password_md5");
    String bound = AccountService.get() == null ? null : AccountService.get().uinOfPhone(req.extraData.getString("country_code", "86"), uin);
    if ((!hasAccount(uin)) && (bound != null)) {
      uin = bound;
    }
    if (hash != null ? !checkPasswordHash(uin, hash) : !checkPassword(uin, req.extraData.getString("password"))) {
      return fail(req, CODE_BAD_PASSWORD, "帐号或密码错误");
    }
    byte[] ticket = new byte[16];
    this.random.nextBytes(ticket);
    FromServiceMsg res = ok(req, ticket);
    res.extraData.putString("uin", uin);
    res.extraData.putString("nick", getNick(uin));
    res.extraData.putLong("server_time", System.currentTimeMillis());
    return res;
  }
}
