/*
 * Runs the contact search of a selection screen. newInstance stores the type, listener and gift
 * id, and onAttach takes app from a BaseActivity. onCreateView builds the list, a FaceDecoder and
 * the adapter, then reruns any keyword given earlier. search collects friends and phone contacts
 * in searchContacts, ranks them by match degree and hands them to the adapter. For a phone contact
 * that has an account, onAddFriend sends the request and puts the contact into remark mode, after
 * which onRemarkClick opens the remark dialog.
 */
package com.tencent.mobileqq.search.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.search.IContactSearchable;
import com.tencent.mobileqq.search.model.ContactSearchModelFriends;
import com.tencent.mobileqq.search.model.ContactSearchModelPhoneContact;
import com.tencent.mobileqq.search.model.IContactSearchModel;
import com.tencent.mobileqq.search.presenter.ContactSearchResultPresenter$OnActionListener;
import com.tencent.mobileqq.search.util.SearchUtils;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.utils.ChnToSpell;
import com.tencent.mobileqq.utils.ChnToSpell$ChnSpellingAll;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.mobileqq.widget.RemarkModifyDialog;
import com.tencent.qim.R;
import com.tencent.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tencent.im.oidb.cmd0xa7d$OneAddFriendInfo;
import unnamed.ContactSearchResultAdapter;
import unnamed.RemarkModifyClickListener;
import unnamed.RemarkModifyDismissListener;

/**
 * The contact search of the selection screens: the friends and phone contacts that match the
 * keyword, best match first, without the excluded accounts. A tap on a row goes to the result
 * listener with the row (its model in the tag 2131296455). The search type picks the rows: -1 and 20
 * select members (the selected ones marked), 19 selects phone contacts, 17 lists phone contacts to
 * add, 3 to 8 search one field of the contacts, any other both friends and phone contacts.
 */
public class ContactSearchFragment
  extends Fragment
  implements ContactAddFriendCallback
{
  public QQAppInterface app;
  private int searchType;
  private ContactSearchResultPresenter$OnActionListener resultListener;
  /**
   * setSelectedUins changes this list in place and never replaces it, so anything holding the list
   * sees the current selection.
   */
  private List<String> memberSelectData = new ArrayList();
  private String definedGiftId;
  private List<PhoneContact> mobileSelectData = new ArrayList();
  /**
   * setExcludedUins replaces this with a copy; the change is read only at the next search.
   */
  private List<String> excludedUins = new ArrayList();
  private List<String> excludedMobiles = new ArrayList();
  private String keyword;
  private ListView listView;
  private TextView emptyView;
  private FaceDecoder faceDecoder;
  private ContactSearchResultAdapter adapter;
  
  public static ContactSearchFragment newInstance(int paramSearchType, ContactSearchResultPresenter$OnActionListener paramListener, String paramGiftId)
  {
    ContactSearchFragment localFragment = new ContactSearchFragment();
    localFragment.searchType = paramSearchType;
    localFragment.resultListener = paramListener;
    localFragment.definedGiftId = paramGiftId;
    return localFragment;
  }
  
  /**
   * These static accessors give code outside this class, which holds only the fragment, access to
   * its private state.
   */
  public static int getSearchType(ContactSearchFragment paramFragment)
  {
    return paramFragment.searchType;
  }
  
  public static ContactSearchResultPresenter$OnActionListener getResultListener(ContactSearchFragment paramFragment)
  {
    return paramFragment.resultListener;
  }
  
  public static List getMemberSelectData(ContactSearchFragment paramFragment)
  {
    return paramFragment.memberSelectData;
  }
  
  public static String getDefinedGiftId(ContactSearchFragment paramFragment)
  {
    return paramFragment.definedGiftId;
  }
  
  public static List getMobileSelectData(ContactSearchFragment paramFragment)
  {
    return paramFragment.mobileSelectData;
  }
  
  public static void showToast(ContactSearchFragment paramFragment, int paramResId, int paramIcon)
  {
    // Skipped when the fragment is detached, because a toast needs the activity.
    if (paramFragment.getActivity() != null) {
      QQToast.makeText(paramFragment.getActivity(), paramIcon, paramResId, 0).show();
    }
  }
  
  public static void refreshResultList(ContactSearchFragment paramFragment)
  {
    // Rebinds the rows after a model's fields change in place, such as the remark flags
    // onAddFriend sets; before onCreateView it does nothing.
    if (paramFragment.adapter != null) {
      paramFragment.adapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    // Other activities leave app null, and search then does nothing.
    if (paramActivity instanceof BaseActivity) {
      this.app = ((BaseActivity)paramActivity).app;
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.contact_search_fragment, paramViewGroup, false);
    this.listView = ((ListView)localView.findViewById(R.id.contact_search_list));
    this.emptyView = ((TextView)localView.findViewById(R.id.contact_search_empty));
    // The decoder is created together with the view and freed in onDestroy.
    this.faceDecoder = new FaceDecoder(getActivity(), this.app);
    this.adapter = new ContactSearchResultAdapter(this, this.listView, this.faceDecoder);
    this.listView.setAdapter(this.adapter);
    // A keyword given to search before the view existed is applied now.
    if (this.keyword != null) {
      search(this.keyword);
    }
    return localView;
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (this.faceDecoder != null) {
      this.faceDecoder.destroy();
    }
  }
  
  /** Accounts (and phone numbers) left out of the results, e.g. those already chosen. */
  public void setExcludedUins(List paramUins, List paramMobiles)
  {
    // Copies are taken, so later changes to the caller's lists have no effect; rows already shown
    // stay until the next search.
    this.excludedUins = (paramUins == null ? new ArrayList() : new ArrayList(paramUins));
    this.excludedMobiles = (paramMobiles == null ? new ArrayList() : new ArrayList(paramMobiles));
  }
  
  /** Accounts (and phone contacts) already selected, which the selection rows mark. */
  public void setSelectedUins(List paramUins, List paramContacts)
  {
    // This list is filled in place rather than replaced; call refreshResultList afterwards to
    // rebind the visible rows.
    this.memberSelectData.clear();
    if (paramUins != null) {
      this.memberSelectData.addAll(paramUins);
    }
    this.mobileSelectData.clear();
    if (paramContacts != null) {
      this.mobileSelectData.addAll(paramContacts);
    }
  }
  
  public void search(String paramKeyword)
  {
    // The keyword is stored before the readiness check, so it is not lost when the view or app is
    // missing.
    this.keyword = paramKeyword;
    if ((this.adapter == null) || (this.app == null)) {
      return;
    }
    // An empty or null keyword clears the list without searching.
    List localList = TextUtils.isEmpty(paramKeyword) ? new ArrayList() : searchContacts(paramKeyword);
    this.adapter.setDataList(localList);
    // 0 is VISIBLE and 8 is GONE, so the empty text shows only for a non-empty keyword that has no
    // hits.
    this.emptyView.setVisibility(((!TextUtils.isEmpty(paramKeyword)) && (localList.isEmpty())) ? 0 : 8);
  }
  
  private boolean searchesFriends()
  {
    return (this.searchType != 17) && (this.searchType != 19) && (this.searchType != 7) && (this.searchType != 8);
  }
  
  private boolean searchesPhoneContacts()
  {
    return (this.searchType != -1) && (this.searchType != 20) && ((this.searchType < 3) || (this.searchType > 6));
  }
  
  private boolean searchesField(int paramType)
  {
    // Together with the two methods above, the type selects the fields. Type 3 matches only the
    // friend dovId, 4 the friend nick, 5 the friend remark, 6 the friend alias, 7 the phone number
    // and 8 the phone name. Types 17 and 19 match every phone contact field and no friends, and -1
    // and 20 match every friend field and no phone contacts. Any other type matches all fields of
    // both. Example: type 4 leaves phone contacts out, since searchesPhoneContacts is false for 3
    // to 6.
    return (this.searchType < 3) || (this.searchType > 8) || (this.searchType == paramType);
  }
  
  private static long degree(String paramKeyword, String paramText, long paramDegree)
  {
    // Long.MIN_VALUE is the no-match sentinel: an empty field never counts, and Math.max with it
    // keeps any real degree.
    if (TextUtils.isEmpty(paramText)) {
      return Long.MIN_VALUE;
    }
    // Both spellings from ChnToSpell are passed along with the text; each is null when ChnToSpell
    // returns null.
    ChnToSpell$ChnSpellingAll localChnSpellingAll = ChnToSpell.getSpellingAll(paramText);
    return SearchUtils.getMatchDegree(paramKeyword, paramText, localChnSpellingAll == null ? null : localChnSpellingAll.getPrimarySpelling(), localChnSpellingAll == null ? null : localChnSpellingAll.getSecondarySpelling(), paramDegree);
  }
  
  private List searchContacts(String paramKeyword)
  {
    // Models and their degrees are kept in two lists aligned by index, and the sort below relies
    // on that alignment.
    ArrayList localArrayList = new ArrayList();
    ArrayList localDegrees = new ArrayList();
    if (searchesFriends())
    {
      FriendsManager localFriendsManager = (FriendsManager)this.app.getManager(50);
      for (Friends localFriends : localFriendsManager.getAllFriends())
      {
        // Null entries and excluded accounts are skipped before any matching.
        if ((localFriends == null) || (this.excludedUins.contains(localFriends.uin))) {
          continue;
        }
        // The best degree over the searched fields decides a friend's rank; the friend is kept
        // only if some field gave a value other than Long.MIN_VALUE.
        long l = Long.MIN_VALUE;
        if (searchesField(5)) {
          l = Math.max(l, degree(paramKeyword, localFriends.remark, IContactSearchable.MATCH_DEGREE_REMARK));
        }
        if (searchesField(4)) {
          l = Math.max(l, degree(paramKeyword, localFriends.name, IContactSearchable.MATCH_DEGREE_NICK));
        }
        if (searchesField(6)) {
          l = Math.max(l, degree(paramKeyword, localFriends.alias, IContactSearchable.MATCH_DEGREE_ALIAS));
        }
        if (searchesField(3)) {
          l = Math.max(l, degree(paramKeyword, localFriends.dovId, IContactSearchable.MATCH_DEGREE_DOV_ID));
        }
        if (l != Long.MIN_VALUE) {
          localArrayList.add(new ContactSearchModelFriends(localFriends, paramKeyword));
          localDegrees.add(Long.valueOf(l));
        }
      }
    }
    if (searchesPhoneContacts())
    {
      // A null contact list skips phone contacts without error.
      List localList = ((PhoneContactManagerImp)this.app.getManager(10)).getContactList(false);
      if (localList != null) {
        for (Object contact : localList)
        {
          PhoneContact localPhoneContact = (PhoneContact)contact;
          // A contact is excluded by phone number, or by account when it has one.
          if ((this.excludedMobiles.contains(localPhoneContact.mobileNo)) || ((!TextUtils.isEmpty(localPhoneContact.uin)) && (this.excludedUins.contains(localPhoneContact.uin)))) {
            continue;
          }
          long l = Long.MIN_VALUE;
          if (searchesField(8)) {
            l = Math.max(l, degree(paramKeyword, localPhoneContact.name, IContactSearchable.MATCH_DEGREE_CONTACT));
          }
          if (searchesField(7)) {
            l = Math.max(l, degree(paramKeyword, localPhoneContact.mobileNo, IContactSearchable.MATCH_DEGREE_CONTACT));
          }
          if (searchesField(4)) {
            l = Math.max(l, degree(paramKeyword, localPhoneContact.nickName, IContactSearchable.MATCH_DEGREE_NICK));
          }
          if (l != Long.MIN_VALUE)
          {
            // The action text is computed only for type 17; other types pass null.
            localArrayList.add(new ContactSearchModelPhoneContact(localPhoneContact, paramKeyword, this.searchType == 17 ? actionOf(localPhoneContact) : null));
            localDegrees.add(Long.valueOf(l));
          }
        }
      }
    }
    // Best match first, friends and phone contacts alike.
    final ArrayList localScores = localDegrees;
    ArrayList<Integer> localOrder = new ArrayList();
    for (int i = 0; i < localArrayList.size(); i++) {
      localOrder.add(Integer.valueOf(i));
    }
    // Indices are sorted by their degrees, highest first, because b is compared with a.
    // Collections.sort is stable, so equal degrees keep their insertion order: friends before
    // phone contacts, each in source order. Example: degrees [5, 7, 5] give the order [1, 0, 2].
    Collections.sort(localOrder, new Comparator<Integer>()
    {
      public int compare(Integer a, Integer b)
      {
        return Long.compare(((Long)localScores.get(b.intValue())).longValue(), ((Long)localScores.get(a.intValue())).longValue());
      }
    });
    ArrayList localResult = new ArrayList();
    for (Integer localInteger : localOrder) {
      localResult.add(localArrayList.get(localInteger.intValue()));
    }
    return localResult;
  }
  
  /** The action a phone contact row offers: added (a friend already), add (an account), invite (none). */
  private CharSequence actionOf(PhoneContact paramPhoneContact)
  {
    // A uin that is empty or "0" means the contact has no account.
    boolean bool = (!TextUtils.isEmpty(paramPhoneContact.uin)) && (!"0".equals(paramPhoneContact.uin));
    if ((bool) && (((FriendsManager)this.app.getManager(50)).isFriend(paramPhoneContact.uin))) {
      return getString(2131365357);
    }
    // getText keeps any styling in the add resource; the other two come back as plain strings.
    return bool ? getText(2131365069) : getString(2131365648);
  }
  
  /** Sends the add request for a phone contact that has an account, then offers its remark. */
  public void onAddFriend(PhoneContact paramPhoneContact, Bitmap paramFace)
  {
    // Returns without sending a request when there is no account or the contact is already a
    // friend, the same checks actionOf makes.
    if (TextUtils.isEmpty(paramPhoneContact.uin) || "0".equals(paramPhoneContact.uin) || ((FriendsManager)this.app.getManager(50)).isFriend(paramPhoneContact.uin)) {
      return;
    }
    ArrayList localArrayList = new ArrayList();
    cmd0xa7d$OneAddFriendInfo localOneAddFriendInfo = new cmd0xa7d$OneAddFriendInfo();
    // Long.parseLong throws NumberFormatException if this uin or the current account is not a
    // decimal number.
    localOneAddFriendInfo.uint64_uin.set(Long.parseLong(paramPhoneContact.uin));
    localArrayList.add(localOneAddFriendInfo);
    ((RelationRecommendHandler)this.app.getBusinessHandler(61)).requestAddFriends(Long.parseLong(this.app.getCurrentAccountUin()), localArrayList, String.valueOf(System.currentTimeMillis()), 3910, 1);
    // Puts the contact into remark mode, not yet editing, and rebinds the rows; onRemarkClick acts
    // only on a contact in this mode.
    paramPhoneContact.mModifyRemarkMode = true;
    paramPhoneContact.mInModify = false;
    refreshResultList(this);
  }
  
  private PhoneContact contactInRemarkMode()
  {
    // Returns the first match in list order, or null when no contact is in remark mode.
    for (Object item : this.adapter.getDataList()) {
      if ((item instanceof ContactSearchModelPhoneContact) && (((ContactSearchModelPhoneContact)item).phoneContact.mModifyRemarkMode)) {
        return ((ContactSearchModelPhoneContact)item).phoneContact;
      }
    }
    return null;
  }
  
  private PhoneContact contactOf(View paramView)
  {
    // Walks up from the tapped view until it finds a view tagged with a phone contact model; the
    // loop ends at the first parent that is not a View, such as the root of the view hierarchy.
    for (Object viewOrParent = paramView; viewOrParent instanceof View; viewOrParent = ((View)viewOrParent).getParent())
    {
      Object localTag = ((View)viewOrParent).getTag(2131296455);
      if (localTag instanceof ContactSearchModelPhoneContact) {
        return ((ContactSearchModelPhoneContact)localTag).phoneContact;
      }
    }
    return null;
  }
  
  public void onRemarkClick(View paramRemarkView)
  {
    PhoneContact localPhoneContact = contactOf(paramRemarkView);
    // Taps outside remark mode, or on a view with no contact above it, do nothing.
    if ((localPhoneContact == null) || (!localPhoneContact.mModifyRemarkMode)) {
      return;
    }
    localPhoneContact.mInModify = true;
    RemarkModifyDialog localRemarkModifyDialog = new RemarkModifyDialog(getActivity());
    // The dialog starts with the contact's nickName, and both the confirm and the dismiss listener
    // receive the contact.
    localRemarkModifyDialog.setInputText(localPhoneContact.nickName);
    localRemarkModifyDialog.setConfirmListener(new RemarkModifyClickListener(this, localPhoneContact));
    localRemarkModifyDialog.setOnDismissListener(new RemarkModifyDismissListener(this, localPhoneContact));
    localRemarkModifyDialog.show();
  }
  
  public void onRemarkFlashEnd()
  {
    // Sets the same flag onRemarkClick sets, on the first contact in remark mode; no refresh
    // follows.
    PhoneContact localPhoneContact = contactInRemarkMode();
    if (localPhoneContact != null) {
      localPhoneContact.mInModify = true;
    }
  }
}
