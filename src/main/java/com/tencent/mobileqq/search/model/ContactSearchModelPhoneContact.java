/*
 * Wraps a PhoneContact with the keyword and a description supplied by the caller. Getters read the
 * contact at call time, and hasAccount decides whether the uin, the uin type and the face come
 * from the contact's account or from its phone number.
 */
package com.tencent.mobileqq.search.model;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.data.PhoneContact;

/**
 * A phone-book contact that matched: its name in the phone book, its account's nick under it. It is
 * reached by its number (uin type 1006) unless it has an account.
 * Its description, when given, tells the row which button to show.
 */
public class ContactSearchModelPhoneContact
  implements IContactSearchModel
{
  public PhoneContact phoneContact;
  private final String keyword;
  private final CharSequence description;
  
  public ContactSearchModelPhoneContact(PhoneContact paramPhoneContact, String paramKeyword, CharSequence paramDescription)
  {
    this.phoneContact = paramPhoneContact;
    this.keyword = paramKeyword;
    this.description = paramDescription;
  }
  
  /**
   * True only for a uin that is neither empty nor "0", so null, "" and "0" all mean there is no
   * account.
   */
  public boolean hasAccount()
  {
    return (!TextUtils.isEmpty(this.phoneContact.uin)) && (!"0".equals(this.phoneContact.uin));
  }
  
  /**
   * Uin "123" gives ("123", 0) from the two getters, while uin "0" with mobile "555" gives ("555",
   * 1006).
   */
  public String getUin()
  {
    return hasAccount() ? this.phoneContact.uin : this.phoneContact.mobileNo;
  }
  
  public int getUinType()
  {
    return hasAccount() ? 0 : 1006;
  }
  
  public CharSequence getTitle()
  {
    return this.phoneContact.name;
  }
  
  public CharSequence getSubTitle()
  {
    return this.phoneContact.nickName;
  }
  
  public CharSequence getDescription()
  {
    return this.description;
  }
  
  public String getKeyword()
  {
    return this.keyword;
  }
  
  public int getFaceType()
  {
    return 1;
  }
  
  /**
   * Null when there is no account, so SearchResultPresenter neither looks up nor decodes a face
   * for the row and the face stays blank.
   */
  public String getFaceUin()
  {
    return hasAccount() ? this.phoneContact.uin : null;
  }
  
  public void onAction(View paramView) {}
}
