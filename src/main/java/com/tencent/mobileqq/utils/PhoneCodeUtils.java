/*
 * Picks a calling-code prefix from the SIM's country, falls back to the device locale's country,
 * and returns the "+86" default when neither gives a code in the fixed table.
 */
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

/** The calling code of the country the phone is in (its SIM, else its locale). */
public class PhoneCodeUtils
{
  /** The app's home code, as the phone binding screen starts with. */
  public static final String DEFAULT_CODE = "+86";
  /**
   * Keys are lower-case two-letter ISO country codes, and several countries may share one code, as
   * "us" and "ca" both map to "+1".
   */
  private static final HashMap<String, String> CODES = new HashMap<String, String>();
  
  static
  {
    CODES.put("cn", "+86");
    CODES.put("hk", "+852");
    CODES.put("mo", "+853");
    CODES.put("tw", "+886");
    CODES.put("us", "+1");
    CODES.put("ca", "+1");
    CODES.put("gb", "+44");
    CODES.put("jp", "+81");
    CODES.put("kr", "+82");
    CODES.put("sg", "+65");
    CODES.put("my", "+60");
    CODES.put("au", "+61");
    CODES.put("de", "+49");
    CODES.put("fr", "+33");
  }
  
  public static String getPhoneCode(Context context)
  {
    String iso = null;
    // A null context skips the SIM lookup and goes straight to the locale.
    TelephonyManager tm = context == null ? null : (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    if (tm != null) {
      iso = tm.getSimCountryIso();
    }
    // The SIM country is empty when there is no SIM, so the locale's country is used instead.
    if (TextUtils.isEmpty(iso)) {
      iso = Locale.getDefault().getCountry();
    }
    // Lower-casing with Locale.US keeps the mapping independent of the device language. For
    // example the locale country "HK" becomes "hk" and yields "+852".
    String code = iso == null ? null : CODES.get(iso.toLowerCase(Locale.US));
    return code == null ? DEFAULT_CODE : code;
  }
}
