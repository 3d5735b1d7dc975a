package com.tencent.mobileqq.app;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.model.PhoneContactManager;
import com.tencent.mobileqq.model.PhoneContactManager$IPhoneContactListener;
import com.tencent.mobileqq.msf.sdk.MsfMsgReceiver;
import com.tencent.mobileqq.msf.sdk.MsfServiceSdk;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.phonecontact.ContactBindObserver;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import unnamed.ConfigListenerNotifier;
import unnamed.ContactSortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The phone book contacts of the account (manager 10), kept in its database by unifiedCode. The
 * phone book counts as bound (state 1) once contacts are stored or a phone number is bound to the
 * account (by a texted code), unbound (0) before.
 */
public class PhoneContactManagerImp
  implements PhoneContactManager
{
  private final Comparator<Object> ORDER = new ContactSortComparator(this, true, false);
  private final QQAppInterface app;
  private final EntityManager em;
  private final ConcurrentHashMap<String, PhoneContact> contacts = new ConcurrentHashMap<String, PhoneContact>();
  private final LinkedList<PhoneContactManager$IPhoneContactListener> listeners = new LinkedList<PhoneContactManager$IPhoneContactListener>();
  public int currentState;
  
  public PhoneContactManagerImp(QQAppInterface app)
  {
    this.app = app;
    this.em = app.getEntityManagerFactory().createEntityManager();
    List list = this.em.findAll(PhoneContact.class);
    if (list != null) {
      for (Object o : list) {
        this.contacts.put(((PhoneContact)o).unifiedCode, (PhoneContact)o);
      }
    }
    this.currentState = (this.contacts.isEmpty()) && (TextUtils.isEmpty(app.getPreferences().getString("bound_mobile", null))) ? 0 : 1;
  }
  
  public static QQAppInterface getApp(PhoneContactManagerImp manager)
  {
    return manager.app;
  }
  
  /** The listeners; the notifier tasks iterate them while holding the list. */
  public static LinkedList<PhoneContactManager$IPhoneContactListener> getListeners(PhoneContactManagerImp manager)
  {
    return manager.listeners;
  }
  
  public void addListener(PhoneContactManager$IPhoneContactListener listener)
  {
    synchronized (this.listeners)
    {
      if (!this.listeners.contains(listener)) {
        this.listeners.add(listener);
      }
    }
  }
  
  public void removeListener(PhoneContactManager$IPhoneContactListener listener)
  {
    synchronized (this.listeners)
    {
      this.listeners.remove(listener);
    }
  }
  
  public static EntityManager getEntityManager(PhoneContactManagerImp manager)
  {
    return manager.em;
  }
  
  public static ConcurrentHashMap<String, PhoneContact> getContactMap(PhoneContactManagerImp manager)
  {
    return manager.contacts;
  }
  
  /** Sets isNewRecommend of every contact and stores the change. */
  public static void updateNewRecommendState(PhoneContactManagerImp manager, boolean isNew)
  {
    for (PhoneContact contact : manager.contacts.values()) {
      if (contact.isNewRecommend != isNew)
      {
        contact.isNewRecommend = isNew;
        manager.em.update(contact);
      }
    }
  }
  
  /** New recommendations first, then contacts bound to an account, then by name. */
  public static int compareContacts(PhoneContact a, PhoneContact b)
  {
    if (a.isNewRecommend != b.isNewRecommend) {
      return a.isNewRecommend ? -1 : 1;
    }
    boolean boundA = isBound(a);
    if (boundA != isBound(b)) {
      return boundA ? -1 : 1;
    }
    return String.valueOf(a.name).compareTo(String.valueOf(b.name));
  }
  
  /** A contact's rank inside its online-status group: its detailed status flag; 0 for no such contact. */
  public long getStatusOrder(String unifiedCode)
  {
    PhoneContact c = unifiedCode == null ? null : this.contacts.get(unifiedCode);
    return c == null ? 0L : (c.detalStatusFlag & 0xFF);
  }

  private static boolean isBound(PhoneContact c)
  {
    return (!TextUtils.isEmpty(c.uin)) && (!"0".equals(c.uin));
  }
  
  public int getBindState()
  {
    return this.currentState;
  }
  
  public boolean isContactBound()
  {
    return this.currentState == 1;
  }
  
  public boolean isEnabled()
  {
    return isContactBound();
  }
  
  /** All contacts, in compareContacts order when sorted; null while the phone book is not bound. */
  public List<PhoneContact> getContactList(boolean sorted)
  {
    if (!isContactBound()) {
      return null;
    }
    List<PhoneContact> list = new ArrayList<PhoneContact>(this.contacts.values());
    if (sorted) {
      Collections.sort(list, ORDER);
    }
    return list;
  }
  
  /** Two groups: the contacts bound to an account, then the others, each sorted. */
  public List<List<PhoneContact>> getContactGroups()
  {
    List<PhoneContact> bound = new ArrayList<PhoneContact>();
    List<PhoneContact> others = new ArrayList<PhoneContact>();
    for (PhoneContact c : this.contacts.values()) {
      (isBound(c) ? bound : others).add(c);
    }
    Collections.sort(bound, ORDER);
    Collections.sort(others, ORDER);
    List<List<PhoneContact>> groups = new ArrayList<List<PhoneContact>>();
    groups.add(bound);
    groups.add(others);
    return groups;
  }
  
  public PhoneContact findContact(String mobileNo)
  {
    if (TextUtils.isEmpty(mobileNo)) {
      return null;
    }
    for (PhoneContact c : this.contacts.values()) {
      if ((mobileNo.equals(c.mobileNo)) || (mobileNo.equals(c.unifiedCode))) {
        return c;
      }
    }
    return null;
  }
  
  /** The contact of a number; with a nation code, of that country's number. */
  public PhoneContact findContact(String nationCode, String mobileNo)
  {
    return TextUtils.isEmpty(nationCode) ? findContact(mobileNo) : findContactByCode(nationCode + mobileNo);
  }
  
  public PhoneContact findContactByCode(String unifiedCode)
  {
    return TextUtils.isEmpty(unifiedCode) ? null : this.contacts.get(unifiedCode);
  }
  
  public PhoneContact queryContactByUin(String uin)
  {
    if (TextUtils.isEmpty(uin)) {
      return null;
    }
    for (PhoneContact c : this.contacts.values()) {
      if (uin.equals(c.uin)) {
        return c;
      }
    }
    return null;
  }
  
  public void onDestroy()
  {
    this.em.close();
  }

  /**
   * Has a code texted to the number to bind it to the account (PhoneBind.send_sms); observers of
   * ContactBindObserver get TYPE_SEND_BIND_CODE.
   */
  public void sendBindMobileRequest(String countryCode, String phone, int type, boolean rebind, boolean fromSetting, boolean showTips)
  {
    ToServiceMsg req = new ToServiceMsg("mobileqq.service", this.app.getCurrentAccountUin(), "PhoneBind.send_sms");
    req.extraData.putString("country_code", countryCode);
    req.extraData.putString("phone", phone);
    sendBind(req, ContactBindObserver.TYPE_SEND_BIND_CODE);
  }

  /** Hands in the code texted for binding (PhoneBind.verify_sms); observers get TYPE_VERIFY_BIND_CODE. */
  public void verifyBindMobileCode(String code, int type, boolean rebind, boolean fromSetting, boolean showTips)
  {
    ToServiceMsg req = new ToServiceMsg("mobileqq.service", this.app.getCurrentAccountUin(), "PhoneBind.verify_sms");
    req.extraData.putString("sms_code", code);
    sendBind(req, ContactBindObserver.TYPE_VERIFY_BIND_CODE);
  }

  private void sendBind(ToServiceMsg req, final int type)
  {
    MsfServiceSdk.get().sendMsg(req, new MsfMsgReceiver()
    {
      public void onReceive(ToServiceMsg req, FromServiceMsg res)
      {
        Bundle data = new Bundle();
        data.putString("phone", res.extraData.getString("phone"));
        data.putString("msg", res.getBusinessFailMsg());
        data.putInt("code", res.getResultCode());
        if ((type == ContactBindObserver.TYPE_VERIFY_BIND_CODE) && (res.isSuccess()))
        {
          PhoneContactManagerImp.this.app.getPreferences().edit().putString("bound_mobile", res.extraData.getString("phone")).apply();
          PhoneContactManagerImp.this.currentState = 1;
          new ConfigListenerNotifier(PhoneContactManagerImp.this).run();
        }
        PhoneContactManagerImp.this.app.notifyObservers(ContactBindObserver.class, type, res.isSuccess(), data);
      }
    });
  }
}
