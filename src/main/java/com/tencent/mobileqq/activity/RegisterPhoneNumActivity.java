/*
 * Checks entered phone numbers against the length and prefix rules of their country code.
 */
package com.tencent.mobileqq.activity;

/** The register-by-phone screen; the number rules of the register screens are its. */
public class RegisterPhoneNumActivity
  extends RegisterNewBaseActivity
{
  /**
   * The trimmed number when it is one of the country: digits only, at least 3 (6 for 852 and 853,
   * 9 for 886), and for 86 eleven starting with 1; null otherwise.
   */
  public static String parsePhoneNumber(String countryCode, String phone)
  {
    if (phone == null) {
      return null;
    }
    String p = phone.trim();
    if ((p.length() == 0) || (!p.matches("\\d+"))) {
      return null;
    }
    // Minimum length by code: 852 or 853 need 6, 886 needs 9, any other code 3. For example,
    // "12345" with 852 fails because 5 < 6.
    int min = ("852".equals(countryCode)) || ("853".equals(countryCode)) ? 6 : "886".equals(countryCode) ? 9 : 3;
    if (p.length() < min) {
      return null;
    }
    // Code 86 needs exactly 11 digits with a leading 1, so "12345678901" passes and "22345678901"
    // fails.
    if (("86".equals(countryCode)) && ((p.length() != 11) || (!p.startsWith("1")))) {
      return null;
    }
    return p;
  }
}
