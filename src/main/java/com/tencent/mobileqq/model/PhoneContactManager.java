/*
 * Lookup interface over phone-book contacts by mobile number, unified code or uin, with a grouped
 * listing and bind and enable state.
 */
package com.tencent.mobileqq.model;

import com.tencent.mobileqq.data.PhoneContact;

import java.util.List;

import mqq.manager.Manager;

/** The phone book contacts of the account (manager 10). */
public interface PhoneContactManager
  extends Manager
{
  PhoneContact findContact(String mobileNo);
  
  PhoneContact findContactByCode(String unifiedCode);
  
  PhoneContact queryContactByUin(String uin);
  
  /**
   * Each inner list is one group of contacts.
   */
  List<List<PhoneContact>> getContactGroups();
  
  boolean isContactBound();
  
  boolean isEnabled();
}
