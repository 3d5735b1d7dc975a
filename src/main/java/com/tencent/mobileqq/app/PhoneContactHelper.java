package com.tencent.mobileqq.app;

import java.util.Locale;

/** Helpers for the lists of contacts; an instance (QQAppInterface.getContactsHelper) keeps the account's calls. */
public class PhoneContactHelper
{
  private final QQAppInterface app;

  public PhoneContactHelper(QQAppInterface app)
  {
    this.app = app;
  }

  /** The account called the number: its last call time is kept in the account's preferences. */
  public void onPhoneCalled(String phone)
  {
    this.app.getPreferences().edit().putLong("phone_called_" + phone, System.currentTimeMillis()).commit();
  }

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
