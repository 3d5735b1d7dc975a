/*
 * Stands in for the account servers: phone numbers bound to accounts, SMS verification codes
 * (kept here instead of being texted; tests read them with lastSmsCode), registration without a
 * phone from a linked account or a messenger open id (OidbSvc.0xbc6_0), password reset
 * (OidbSvc.0x87a send a code, 0x87c check it and give a reset key, 0x6d5 set the password,
 * 0x485 whether one is set), registration by phone (register.query_mobile, register.send_sms,
 * register.commit_pass), phone binding of a signed-in account (PhoneBind.send_sms,
 * PhoneBind.verify_sms) and the number bound to it (PhoneBind.get_bound); the account an account is linked to is FriendService's. Requests without sign-in (service types 102 and 3) come in the
 * bracketed OIDB frame, the others as a length-prefixed OIDBSSOPkg.
 */
package com.tencent.qim.standin;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import tencent.im.oidb.cmd0x6d5.Oidb_0x6d5$ReqBody;
import tencent.im.oidb.cmd0xbc6.cmd0xbc6$ReqBody;
import tencent.im.oidb.cmd0xbc6.cmd0xbc6$RspBody;
import tencent.im.oidb.cmd0x87a.Oidb_0x87a$ReqBody;
import tencent.im.oidb.cmd0x87a.Oidb_0x87a$RspBody;
import tencent.im.oidb.cmd0x87c.Oidb_0x87c$ReqBody;
import tencent.im.oidb.cmd0x87c.Oidb_0x87c$RspBody;
import tencent.im.oidb.oidb_head.Oidb_Head$OIDBHead;
import tencent.im.oidb.oidb_sso$OIDBSSOPkg;

public class AccountService
{
  /** OIDB results: the number is bound to no account, the code is wrong, the key is not valid. */
  public static final int RESULT_NO_ACCOUNT = 1;
  public static final int RESULT_WRONG_CODE = 2;
  public static final int RESULT_BAD_KEY = 3;
  /** Registration result: the linked account or open id has registered an account already. */
  public static final int RESULT_ALREADY_REGISTERED = 4;
  /** Result codes (FromServiceMsg) of the registration and binding commands. */
  public static final int CODE_WRONG_CODE = 2001;
  public static final int CODE_ALREADY_BOUND = 2002;
  public static final int CODE_NOTHING_SENT = 2003;

  private static AccountService sService;
  private Server server;
  private final SecureRandom random = new SecureRandom();
  /** country + "-" + phone to uin. */
  private final Map<String, String> phones = new HashMap<String, String>();
  /** country + "-" + phone to the last SMS code sent to it. */
  private final Map<String, String> codes = new HashMap<String, String>();
  /** country + "-" + phone to the reset key given for its checked code. */
  private final Map<String, byte[]> resetKeys = new HashMap<String, byte[]>();
  /** uin to the number its bind code was sent for. */
  private final Map<String, String[]> pendingBinds = new HashMap<String, String[]>();
  /** The number a registration code was last sent to (a registration goes on from it). */
  private String[] pendingRegistration;
  /**
   * New uins count up from here; both registration paths skip any number Server already has, so
   * with account 20001 preset the first new account gets 20002.
   */
  private long nextUin = 20001L;
  /** Messenger open id to the uin registered with it. */
  private final Map<String, String> openIds = new HashMap<String, String>();

  public static synchronized AccountService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    this.server = s;
    synchronized (AccountService.class)
    {
      sService = this;
    }
    for (final String svc : new String[] { "102", "103" })
    {
      s.register("OidbSvc.0x87a_" + svc, new Server.Command()
      {
        public FromServiceMsg answer(ToServiceMsg req) throws Exception
        {
          return sendCode(req, svc.equals("102"));
        }
      });
      s.register("OidbSvc.0x87c_" + svc, new Server.Command()
      {
        public FromServiceMsg answer(ToServiceMsg req) throws Exception
        {
          return checkCode(req, svc.equals("102"));
        }
      });
    }
    for (final String svc : new String[] { "0", "2", "3" })
    {
      s.register("OidbSvc.0x6d5_" + svc, new Server.Command()
      {
        public FromServiceMsg answer(ToServiceMsg req) throws Exception
        {
          return setPassword(req, svc.equals("3"));
        }
      });
    }
    s.register("OidbSvc.0x485", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        byte[] state = { (byte)(AccountService.this.server.hasAccount(req.getUin()) ? 1 : 0) };
        return prefixed(req, 0, state);
      }
    });
    s.register("register.query_mobile", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String uin = uinOfPhone(req.extraData.getString("country_code"), req.extraData.getString("phone"));
        FromServiceMsg res = Server.ok(req, new byte[0]);
        res.extraData.putString("uin", uin == null ? "" : uin);
        return res;
      }
    });
    s.register("register.send_sms", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String country = req.extraData.getString("country_code");
        String phone = req.extraData.getString("phone");
        newCode(country, phone);
        // One field for all callers: a later register.send_sms from any client replaces the number
        // that the next register.commit_pass registers.
        AccountService.this.pendingRegistration = new String[] { country, phone };
        return Server.ok(req, new byte[0]);
      }
    });
    s.register("register.commit_pass", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        return registerByPhone(req);
      }
    });
    s.register("OidbSvc.0xbc6_0", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return registerWithoutPhone(req);
      }
    });
    s.register("PhoneBind.send_sms", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String country = req.extraData.getString("country_code");
        String phone = req.extraData.getString("phone");
        String owner = uinOfPhone(country, phone);
        if ((owner != null) && (!owner.equals(req.getUin()))) {
          return Server.fail(req, CODE_ALREADY_BOUND, "该手机号已绑定其他帐号");
        }
        newCode(country, phone);
        AccountService.this.pendingBinds.put(req.getUin(), new String[] { country, phone });
        return Server.ok(req, new byte[0]);
      }
    });
    s.register("PhoneBind.verify_sms", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String[] number = AccountService.this.pendingBinds.get(req.getUin());
        if (number == null) {
          return Server.fail(req, CODE_NOTHING_SENT, "请先获取验证码");
        }
        if (!takeCode(number[0], number[1], req.extraData.getString("sms_code"))) {
          return Server.fail(req, CODE_WRONG_CODE, "验证码错误");
        }
        AccountService.this.pendingBinds.remove(req.getUin());
        bindPhone(number[0], number[1], req.getUin());
        FromServiceMsg res = Server.ok(req, new byte[0]);
        res.extraData.putString("phone", number[1]);
        return res;
      }
    });
    s.register("PhoneBind.get_bound", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String phone = phoneOf(req.getUin());
        FromServiceMsg res = Server.ok(req, new byte[0]);
        res.extraData.putString("phone", phone == null ? "" : phone);
        return res;
      }
    });
  }

  // ---- state, for the service and for tests ----

  private static String key(String country, String phone)
  {
    country = country == null ? "86" : country.replace("+", "");
    return country + "-" + (phone == null ? "" : phone.trim());
  }

  public synchronized void bindPhone(String country, String phone, String uin)
  {
    this.phones.put(key(country, phone), uin);
  }

  public synchronized String uinOfPhone(String country, String phone)
  {
    return this.phones.get(key(country, phone));
  }

  /** The number (without its country code) bound to uin, null when none is. */
  private synchronized String phoneOf(String uin)
  {
    for (Map.Entry<String, String> e : this.phones.entrySet()) {
      if (e.getValue().equals(uin)) {
        return e.getKey().substring(e.getKey().indexOf('-') + 1);
      }
    }
    return null;
  }

  /** The last SMS code sent to the number, null when none is waiting. */
  public synchronized String lastSmsCode(String country, String phone)
  {
    return this.codes.get(key(country, phone));
  }

  private synchronized void newCode(String country, String phone)
  {
    // Six digits with leading zeros, e.g. 42 gives "000042"; a new code replaces any waiting one
    // for the number, and no code expires with time.
    this.codes.put(key(country, phone), String.format("%06d", this.random.nextInt(1000000)));
  }

  private synchronized boolean takeCode(String country, String phone, String code)
  {
    String sent = this.codes.get(key(country, phone));
    if ((sent == null) || (!sent.equals(code == null ? null : code.trim()))) {
      return false;
    }
    this.codes.remove(key(country, phone));
    return true;
  }

  // ---- commands ----

  private FromServiceMsg sendCode(ToServiceMsg req, boolean bracketed) throws Exception
  {
    Oidb_0x87a$ReqBody in = new Oidb_0x87a$ReqBody().mergeFrom(body(req, bracketed));
    String country = in.str_country.get();
    String phone = in.str_telephone.get();
    if (uinOfPhone(country, phone) == null) {
      return answer(req, bracketed, 2170, RESULT_NO_ACCOUNT, new byte[0]);
    }
    newCode(country, phone);
    Oidb_0x87a$RspBody out = new Oidb_0x87a$RspBody();
    out.str_country.set(country);
    out.str_telephone.set(phone);
    // The 60-second interval is only reported; sendCode takes a new request at once and issues a
    // fresh code.
    out.uint32_resend_interval.set(60);
    out.bytes_guid.set(in.bytes_guid.get());
    return answer(req, bracketed, 2170, 0, out.toByteArray());
  }

  private FromServiceMsg checkCode(ToServiceMsg req, boolean bracketed) throws Exception
  {
    Oidb_0x87c$ReqBody in = new Oidb_0x87c$ReqBody().mergeFrom(body(req, bracketed));
    String country = in.str_country.get();
    String phone = in.str_telephone.get();
    if (!takeCode(country, phone, in.str_sms_code.get())) {
      return answer(req, bracketed, 2172, RESULT_WRONG_CODE, new byte[0]);
    }
    byte[] resetKey = new byte[16];
    this.random.nextBytes(resetKey);
    synchronized (this)
    {
      // One key per number, replaced by each checked code; setPassword removes it on use, so a key
      // resets a password once.
      this.resetKeys.put(key(country, phone), resetKey);
    }
    Oidb_0x87c$RspBody out = new Oidb_0x87c$RspBody();
    out.str_country.set(country);
    out.str_telephone.set(phone);
    out.uint32_key_type.set(1);
    out.bytes_key.set(ByteStringMicro.copyFrom(resetKey));
    out.bytes_guid.set(in.bytes_guid.get());
    return answer(req, bracketed, 2172, 0, out.toByteArray());
  }

  /** A reset (key given) sets the password of the number's account; else the signed-in account's. */
  private FromServiceMsg setPassword(ToServiceMsg req, boolean bracketed) throws Exception
  {
    Oidb_0x6d5$ReqBody in = new Oidb_0x6d5$ReqBody().mergeFrom(body(req, bracketed));
    String uin = req.getUin();
    if (in.bytes_key.has())
    {
      String k = key(in.str_country.get(), in.str_telephone.get());
      byte[] expected;
      synchronized (this)
      {
        expected = this.resetKeys.get(k);
      }
      if ((expected == null) || (!Arrays.equals(expected, in.bytes_key.get().toByteArray()))) {
        return answer(req, bracketed, 1749, RESULT_BAD_KEY, new byte[0]);
      }
      synchronized (this)
      {
        this.resetKeys.remove(k);
      }
      uin = uinOfPhone(in.str_country.get(), in.str_telephone.get());
    }
    if ((uin == null) || (!this.server.hasAccount(uin))) {
      return answer(req, bracketed, 1749, RESULT_NO_ACCOUNT, new byte[0]);
    }
    this.server.setPasswordHash(uin, in.bytes_passwd_hash.get().toByteArray());
    return answer(req, bracketed, 1749, 0, new byte[0]);
  }

  /** Registers a new account for the number the last registration code went to, when the code is right. */
  private FromServiceMsg registerByPhone(ToServiceMsg req)
  {
    String[] number = this.pendingRegistration;
    if ((number == null) || (!takeCode(number[0], number[1], req.extraData.getString("sms_code")))) {
      return Server.fail(req, CODE_WRONG_CODE, "验证码错误");
    }
    String uin;
    synchronized (this)
    {
      while (this.server.hasAccount(String.valueOf(this.nextUin))) {
        this.nextUin += 1L;
      }
      uin = String.valueOf(this.nextUin++);
    }
    String nick = req.extraData.getString("nick");
    this.server.addAccount(uin, req.extraData.getString("password"), (nick == null) || (nick.length() == 0) ? number[1] : nick);
    bindPhone(number[0], number[1], uin);
    this.pendingRegistration = null;
    FromServiceMsg res = Server.ok(req, new byte[0]);
    res.extraData.putString("uin", uin);
    return res;
  }

  /**
   * Registers a new account from a linked account (login type 1, its uin) or a messenger open id
   * (type 2), with a password and a nick; each linked account or open id registers once.
   */
  private FromServiceMsg registerWithoutPhone(ToServiceMsg req) throws Exception
  {
    cmd0xbc6$ReqBody in = new cmd0xbc6$ReqBody().mergeFrom(body(req, true));
    long qq = in.register_info.uint64_qq_uin.get();
    String openId = in.register_info.str_wechat_openid.get();
    boolean byQQ = in.register_info.uint32_login_type.get() == 1;
    cmd0xbc6$RspBody out = new cmd0xbc6$RspBody();
    synchronized (this)
    {
      // An empty open id counts as already registered, so type 2 needs one; type 1 asks
      // FriendService whether that linked uin is bound to an account already.
      if (byQQ ? FriendService.get().accountOfQQ(qq) != null : ((openId.length() == 0) || (this.openIds.containsKey(openId))))
      {
        out.uint32_result.set(RESULT_ALREADY_REGISTERED);
        return answer(req, true, 3014, 0, out.toByteArray());
      }
      while (this.server.hasAccount(String.valueOf(this.nextUin))) {
        this.nextUin += 1L;
      }
      String uin = String.valueOf(this.nextUin++);
      this.server.addAccount(uin, in.register_info.str_passwd.get(), in.user_info.str_nickname.get());
      if (byQQ) {
        FriendService.get().bindQQ(uin, qq);
      } else {
        this.openIds.put(openId, uin);
      }
      out.uint64_uin.set(Long.parseLong(uin));
      out.uint64_salt.set(this.random.nextLong() & Long.MAX_VALUE);
    }
    return answer(req, true, 3014, 0, out.toByteArray());
  }

  // ---- frames ----

  /** The request's OIDB body: inside the bracketed frame ('(' head length, body length, head, body ')') or a length-prefixed OIDBSSOPkg. */
  private static byte[] body(ToServiceMsg req, boolean bracketed) throws Exception
  {
    ByteBuffer buf = ByteBuffer.wrap(req.getWupBuffer());
    if (bracketed)
    {
      buf.get();
      int headLength = buf.getInt();
      int bodyLength = buf.getInt();
      buf.position(buf.position() + headLength);
      byte[] body = new byte[bodyLength];
      buf.get(body);
      return body;
    }
    byte[] pkg = new byte[buf.getInt() - 4];
    buf.get(pkg);
    return new oidb_sso$OIDBSSOPkg().mergeFrom(pkg).bytes_bodybuffer.get().toByteArray();
  }

  private static FromServiceMsg answer(ToServiceMsg req, boolean bracketed, int command, int result, byte[] body)
  {
    if (!bracketed) {
      return prefixed(req, result, body);
    }
    Oidb_Head$OIDBHead head = new Oidb_Head$OIDBHead();
    head.uint32_command.set(command);
    head.uint32_result.set(result);
    byte[] h = head.toByteArray();
    ByteBuffer out = ByteBuffer.allocate(h.length + 10 + body.length);
    out.put((byte)40).putInt(h.length).putInt(body.length).put(h).put(body).put((byte)41);
    return Server.ok(req, out.array());
  }

  private static FromServiceMsg prefixed(ToServiceMsg req, int result, byte[] body)
  {
    oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
    pkg.uint32_result.set(result);
    pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body));
    byte[] p = pkg.toByteArray();
    ByteBuffer out = ByteBuffer.allocate(p.length + 4);
    out.putInt(p.length + 4).put(p);
    return Server.ok(req, out.array());
  }
}
