package com.tencent.mobileqq.app;

import java.util.Locale;

/** Helpers for the lists of contacts. */
public class PhoneContactHelper
{
  /** The sort key of a spelled name: its letters and digits, upper-cased; "" for none. */
  public static String toSpellKey(String paramSpelling)
  {
    if (paramSpelling == null) {
      return "";
    }
    StringBuilder localStringBuilder = new StringBuilder();
    for (int i = 0; i < paramSpelling.length(); i++)
    {
      char c = paramSpelling.charAt(i);
      if (Character.isLetterOrDigit(c)) {
        localStringBuilder.append(c);
      }
    }
    return localStringBuilder.toString().toUpperCase(Locale.US);
  }
}
