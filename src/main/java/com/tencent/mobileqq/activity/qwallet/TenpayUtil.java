/*
 * Helpers for the QQ wallet. They check a short MD5-based signature carried inside a URL, and
 * store and read back a per-account QR token that is DES-encrypted under a key built from the
 * account and the device id. They also read the unified and theme config files from app storage,
 * and decide whether a rate-limited pre-connection is due. The device id is cached in a static
 * field, so saveQrToken and getQrToken build the same key as long as that cached value holds.
 * release() hands cleanup to releaseReferences, which clears the instance fields and the static
 * instance.
 */
package com.tencent.mobileqq.activity.qwallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.QWalletObserver;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.tenpay.cert.CertUtil;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TenpayUtil
{
  private static final String logTag = TenpayUtil.class.getSimpleName();
  private static TenpayUtil instance;
  private Context context;
  private QQAppInterface app;
  private QWalletObserver observer;
  
  private static byte[] digitOrder = {'\007', '\002', '\b', '\t', '\001', '\006', '\005', '\003' };
  /**
   * Filled on the first successful lookup and then reused; if the lookup throws it stays null, so
   * the next call tries again.
   */
  private static String deviceId = null;
  
  public static void release()
  {
    if (instance != null) {
      instance.releaseReferences();
    }
  }
  
  private void releaseReferences()
  {
    // The CertUtil call runs first; then the fields are dropped and instance is cleared, so a
    // second release() does nothing.
    CertUtil.a().a_4();
    this.app = null;
    this.observer = null;
    this.context = null;
    instance = null;
  }
  
  /**
   * Returns 32 uppercase hex characters, "" for null input, and null if the digest cannot be made.
   */
  private static String md5Hex(String target)
  {
    String rstr = null;
    if (target == null)
    {
      rstr = "";
    }
    else
    {
      char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
      try
      {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        
        md5.update(target.getBytes());
        
        byte[] mds = md5.digest();
        
        char[] str = new char[32];
        
        int k = 0;
        
        int length = mds.length;
        for (int i = 0; i < length; i++)
        {
          byte byte0 = mds[i];
          // The high nibble comes first; masking with 0xF undoes sign extension, so byte 0xAB
          // (-85) gives 'A' then 'B'.
          str[(k++)] = hexDigits[(byte0 >>> 4 & 0xF)];
          str[(k++)] = hexDigits[(byte0 & 0xF)];
        }
        rstr = new String(str);
      }
      catch (Exception localException) {}
    }
    return rstr;
  }
  
  /**
   * Expects "before?xxSIGN#after". For "a?s=1A2B#x", pos=2 and pos2=9, so sign="1A2B" and the
   * hashed text is "a#x" plus the suffix; only the first 4 hex digits are compared. Without '?' or
   * '#' the substring throws and false is returned.
   */
  public static boolean verifySignature(String url)
  {
    boolean ret = false;
    try
    {
      int pos = url.indexOf("?") + 1;
      String textBeforeSign = url.substring(0, pos - 1);
      
      int pos2 = url.indexOf("#") + 1;
      String sign = url.substring(pos + 2, pos2 - 1);
      
      String textAfterSign = url.substring(pos2, url.length());
      
      String tmp = textBeforeSign + "#" + textAfterSign;
      // A fixed suffix is added before hashing; the sign itself is never part of the hashed text.
      tmp = tmp + "akT!Y#9W";
      
      String signOfUrl = md5Hex(tmp);
      
      String cutSignOfUrl = signOfUrl.substring(0, 4);
      // md5Hex is uppercase, so an exact match covers uppercase signs and the fallback accepts
      // lowercase letters in sign.
      ret = cutSignOfUrl.equals(sign);
      if (!ret) {
        ret = equalsHexIgnoreCase(cutSignOfUrl, sign);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return ret;
  }
  
  /** DES (ECB, PKCS5 padding) of data's UTF-8 bytes under the 8-character key, in Base64; "" on failure. */
  public static String desEncrypt(String data, String key)
  {
    try
    {
      javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
      cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key.getBytes("UTF-8"), "DES"));
      return android.util.Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), android.util.Base64.NO_WRAP);
    }
    catch (Exception e)
    {
      QLog.d(logTag, 1, "desEncrypt failed " + e);
      return "";
    }
  }
  
  /** The text desEncrypt made under the same key; "" when it cannot be read. */
  public static String desDecrypt(String data, String key)
  {
    try
    {
      javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
      cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key.getBytes("UTF-8"), "DES"));
      return new String(cipher.doFinal(android.util.Base64.decode(data, android.util.Base64.NO_WRAP)), "UTF-8");
    }
    catch (Exception e)
    {
      QLog.d(logTag, 1, "desDecrypt failed " + e);
      return "";
    }
  }
  
  /**
   * Nothing is stored for a null context or an empty qrcode. The marker suffix lets getQrToken
   * tell a good decryption from a wrong key.
   */
  public static void saveQrToken(Context context, String qrcode, String qq)
  {
    if ((context == null) || (TextUtils.isEmpty(qrcode))) {
      return;
    }
    try
    {
      // The key is the first 8 hex characters (8 ASCII bytes, the size a DES key needs) of MD5(qq
      // + "tenpayguid" + device id); a null device id joins as "null".
      String deskey = md5Hex(qq + "tenpayguid" + getDeviceId2(context)).substring(0, 8);
      String data = qrcode + "tenpay_qrtoken";
      data = desEncrypt(data, deskey);
      
      SharedPreferences sp = context.getSharedPreferences("qrtoken_config", 0);
      
      SharedPreferences.Editor editor = sp.edit();
      
      // There is one entry per account, keyed "qrtoken" + qq in the "qrtoken_config" preferences.
      editor.putString("qrtoken" + qq, data);
      
      editor.commit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * With a missing entry, a changed device id or any failure, the decrypted text lacks the marker,
   * so "" is returned.
   */
  public static String getQrToken(Context context, String qq)
  {
    String qrcode = "";
    if (context == null) {
      return qrcode;
    }
    try
    {
      SharedPreferences sp = context.getSharedPreferences("qrtoken_config", 0);
      
      String data = sp.getString("qrtoken" + qq, "");
      
      String deskey = md5Hex(qq + "tenpayguid" + getDeviceId2(context)).substring(0, 8);
      
      data = desDecrypt(data, deskey);
      if (data.endsWith("tenpay_qrtoken")) {
        // The marker is removed to give back exactly the qrcode passed to saveQrToken.
        qrcode = data.substring(0, data.length() - "tenpay_qrtoken".length());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return qrcode;
  }
  
  /**
   * context is only read while nothing is cached; once an id is stored, later contexts are
   * ignored. "phone" is Context.TELEPHONY_SERVICE.
   */
  public static String getDeviceId2(Context context)
  {
    if (deviceId == null) {
      try
      {
        deviceId = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
      }
      catch (Exception localException) {}
    }
    return deviceId;
  }
  
  /**
   * Strings of equal length match when each differing position holds a lowercase a-f in str2 and
   * the same letter uppercase in str1. So ("1A2B","1a2b") is true but ("1a2b","1A2B") is false;
   * null or different lengths give false.
   */
  public static boolean equalsHexIgnoreCase(String str1, String str2)
  {
    boolean ret = false;
    char[] upperHex = { 'A', 'B', 'C', 'D', 'E', 'F' };
    char[] lowerHex = { 'a', 'b', 'c', 'd', 'e', 'f' };
    if ((str1 == null) || (str2 == null)) {
      return ret;
    }
    char[] arrayOfChar1 = str1.toCharArray();
    char[] arrayOfChar2 = str2.toCharArray();
    if ((arrayOfChar1 == null) || (arrayOfChar2 == null)) {
      return ret;
    }
    int length = arrayOfChar1.length;
    if (length != arrayOfChar2.length) {
      return ret;
    }
    for (int i = 0; i < length; i++) {
      if (arrayOfChar2[i] != arrayOfChar1[i])
      {
        boolean isHex = false;
        for (int j = 0; j < 6; j++)
        {
          if ((lowerHex[j] != arrayOfChar2[i]) || (upperHex[j] != arrayOfChar1[i])) {
            continue;
          }
          isHex = true;
          break;
        }
        if (!isHex) {
          return ret;
        }
      }
    }
    ret = true;
    return ret;
  }
  
  /**
   * Returns null when the file is missing or not valid JSON.
   */
  public static JSONObject loadUnifiedConfig(Context context)
  {
    JSONObject obj = null;
    if (context == null) {
      return obj;
    }
    byte[] buff = FileUtils.readFile(context.getFilesDir() + "/qb_tenpay_unified_config");
    
    boolean isValid = false;
    if (buff != null)
    {
      isValid = true;
      String cfg = new String(buff);
      try
      {
        obj = new JSONObject(cfg);
      }
      catch (JSONException e)
      {
        obj = null;
        e.printStackTrace();
      }
    }
    // Only a missing file resets "qpay_unified_config_ver" to -1; malformed JSON leaves the stored
    // version alone.
    if (!isValid)
    {
      SharedPreferences sp = context.getSharedPreferences("qb_tenpay_prefer", 0);
      
      SharedPreferences.Editor editor = sp.edit();
      editor.putInt("qpay_unified_config_ver", -1);
      editor.commit();
    }
    return obj;
  }
  
  /**
   * The file holds Base64 (DEFAULT flags) of a JSON text. A missing file or bad JSON yields an
   * empty object rather than null.
   */
  public static JSONObject loadThemeConfig(Context context, String theme_id)
  {
    JSONObject jsonTemp = new JSONObject();
    
    String cfgPath = context.getFilesDir().getPath() + "/QWallet/" + theme_id + "/hbThemeConfig.cfg";
    byte[] temp = FileUtils.readFile(cfgPath);
    if (temp != null)
    {
      String themeConfigStr = new String(temp);
      try
      {
        jsonTemp = new JSONObject(new String(Base64.decode(themeConfigStr, 0)));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return jsonTemp;
  }
  
  /**
   * Returns true at most once per request_interval seconds per theme and uin, and only inside
   * [begin_time, end_time]. For example, with interval 60 and no stored time the first call
   * returns true and records now; a call 30 s later gets 30 < 60 and returns false.
   */
  public static boolean shouldPreConnect(Context context, String theme_id, String uin)
  {
    boolean should = false;
    JSONObject jsonTheme = loadThemeConfig(context, theme_id);
    if (jsonTheme == null) {
      return should;
    }
    JSONObject jsonPreCon = jsonTheme.optJSONObject("pre_connection");
    if (jsonPreCon == null) {
      return should;
    }
    String startTime = jsonPreCon.optString("begin_time");
    String stopTime = jsonPreCon.optString("end_time");
    // optString gives "" for absent keys, so a config without both times never pre-connects.
    if ((TextUtils.isEmpty(startTime)) || (TextUtils.isEmpty(stopTime))) {
      return should;
    }
    // An unparseable time becomes 0: a bad begin_time opens the window from the epoch, and a bad
    // end_time closes it.
    long startTimeMills = parseTime(startTime);
    long stopTimeMills = parseTime(stopTime);
    long curTime = System.currentTimeMillis();
    if ((curTime >= startTimeMills) && (curTime <= stopTimeMills))
    {
      String times = jsonPreCon.optString("request_interval");
      long interval = Integer.valueOf(times).intValue();
      // Mode 4 is MODE_MULTI_PROCESS, and each theme gets its own preferences file.
      SharedPreferences sp = context.getSharedPreferences("pre_connect" + theme_id, 4);
      long lastPreConTime = sp.getLong("pre_connect_last_time" + uin, 0L);
      // Elapsed time is truncated to whole seconds before it is compared with the interval.
      long preConInterval = TimeUnit.MILLISECONDS.toSeconds(curTime - lastPreConTime);
      if (preConInterval >= interval)
      {
        SharedPreferences.Editor editor = sp.edit();
        // The time is stored before returning true, so the caller's pre-connect starts the next
        // interval.
        editor.putLong("pre_connect_last_time" + uin, curTime);
        editor.commit();
        should = true;
      }
    }
    return should;
  }
  
  /**
   * Uses the device's default time zone and returns 0 when the text does not match the pattern.
   */
  public static long parseTime(String time)
  {
    long curTime = 0L;
    try
    {
      // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      Date date = df.parse(time);
      curTime = date.getTime();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return curTime;
  }
}
