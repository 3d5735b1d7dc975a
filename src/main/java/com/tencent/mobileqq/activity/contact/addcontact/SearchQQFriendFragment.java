/*
 * Searches the user's linked QQ friends in memory. The first search copies every friend from
 * LinkedQQFriendManager's display groups into a sorted cache. Each search filters that cache by
 * nickname or uin, drops repeated uins, and shows the matches through FriendListAdapter in the
 * base fragment's result container. setKeyword is the entry point: an empty keyword clears the
 * container instead of searching.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.FriendListAdapter;

public class SearchQQFriendFragment
  extends SearchBaseFragment
{
  private FriendListAdapter friendAdapter;
  private ArrayList allFriends;
  private String keyword;
  
  public SearchQQFriendFragment() {}
  
  private void showToast(int messageId, int toastType)
  {
    QQToast.makeText(BaseApplication.getContext(), toastType, messageId, 0).show();
  }
  
  /**
   * Static access to the private showToast for outside callers.
   */
  public static void showFragmentToast(SearchQQFriendFragment fragment, int messageId, int toastType)
  {
    fragment.showToast(messageId, toastType);
  }
  
  public void search(String query, boolean isFirst)
  {
    // The cache is built only on the first search and reused until onDestroy clears it.
    if (this.allFriends == null)
    {
      this.allFriends = new ArrayList();
      Iterator groupIterator = LinkedQQFriendManager.getInstance().getDisplayGroups().iterator();
      while (groupIterator.hasNext())
      {
        Iterator friendIterator = ((LinkedQQFriendManager$GroupInfo)groupIterator.next()).friends.iterator();
        while (friendIterator.hasNext())
        {
          LinkedQQFriendManager$FriendInfo friendInfo = (LinkedQQFriendManager$FriendInfo)friendIterator.next();
          this.allFriends.add(friendInfo);
        }
      }
      // Sorting a raw list uses the natural order of FriendInfo, so that class must be Comparable.
      Collections.sort(this.allFriends);
    }
    ArrayList matchedFriends = new ArrayList();
    HashSet addedUins = new HashSet();
    // The query must not be null. Nicknames match ignoring case, and the uin matches as a decimal
    // substring, so query "123" matches uin 91234.
    String lowerQuery = query.toLowerCase();
    Iterator iterator = this.allFriends.iterator();
    while (iterator.hasNext())
    {
      LinkedQQFriendManager$FriendInfo friendInfo = (LinkedQQFriendManager$FriendInfo)iterator.next();
      boolean matches = friendInfo.nickName.toLowerCase().contains(lowerQuery)
        || String.valueOf(friendInfo.uin).contains(lowerQuery);
      // the same uin may appear in more than one group
      if (!matches || addedUins.contains(friendInfo.uin)) {
        continue;
      }
      matchedFriends.add(friendInfo);
      addedUins.add(friendInfo.uin);
    }
    if (this.friendAdapter == null) {
      this.friendAdapter = new FriendListAdapter(this, app);
    }
    listView.setAdapter(this.friendAdapter);
    this.friendAdapter.setFriends(matchedFriends);
    this.friendAdapter.notifyDataSetChanged();
    // The list view is added again only when it is not already the first child, for example after
    // setKeyword cleared the container.
    if (resultContainer.getChildAt(0) != listView)
    {
      resultContainer.removeAllViews();
      resultContainer.addView(listView);
    }
  }
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    if ((this.friendAdapter != null) && (FriendListAdapter.getFaceDecoder(this.friendAdapter) != null)) {
      FriendListAdapter.getFaceDecoder(this.friendAdapter).destroy();
    }
    this.allFriends = null;
  }
  
  public void setKeyword(String keyword)
  {
    this.keyword = keyword;
    if (!TextUtils.isEmpty(this.keyword))
    {
      search(this.keyword, false);
      return;
    }
    resultContainer.removeAllViews();
  }
}
