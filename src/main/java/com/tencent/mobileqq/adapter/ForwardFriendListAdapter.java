/*
 * Adapts sectioned friends to a flat XListView with a letter header row before each section. The
 * constructor builds a ForwardFriendListAdapter$ForwardFriendTuple once. Every position-based
 * method maps a row back to its section by binary search over sectionOffsets. An exact hit is a
 * header row, and any other position is a friend in the section whose header precedes it. One
 * layout serves both kinds of row, showing either the header text or the friend container.
 */
package com.tencent.mobileqq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.mobileqq.widget.IndexView;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ForwardFriendListAdapter
  extends CharDividedFacePreloadBaseAdapter
  implements View.OnClickListener
{
  private final QQAppInterface appInterface;
  private View.OnClickListener clickListener;
  private final Context context;
  private IndexView indexView;
  private ForwardFriendListAdapter$ForwardFriendTuple tuple;
  
  /**
   * Copies the entries into a new list, casting each to Friends, so an element of any other type
   * throws ClassCastException here.
   */
  public ForwardFriendListAdapter(Context paramContext, QQAppInterface paramQQAppInterface, XListView paramXListView, List paramList)
  {
    super(paramContext, paramQQAppInterface, paramXListView, true);
    this.context = paramContext;
    this.appInterface = paramQQAppInterface;
    List localList = new ArrayList();
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext()) {
      localList.add((Friends)(Entity)localIterator.next());
    }
    this.tuple = ForwardFriendListAdapter$ForwardFriendTuple.build(localList);
  }
  
  @Override
  public int getCount()
  {
    // Rows total the last header position plus that header and its friends; offsets 0, 4, 7 with
    // one friend in the last section give 7 + 1 + 1 = 9. No sections means no rows.
    if (this.tuple.sectionOffsets.length == 0) {
      return 0;
    }
    String str = this.tuple.sectionLetters[(this.tuple.sectionLetters.length - 1)];
    int i = this.tuple.sectionOffsets[(this.tuple.sectionOffsets.length - 1)];
    return ((List)this.tuple.friendsByLetter.get(str)).size() + 1 + i;
  }
  
  @Override
  public int getHeaderLayoutId()
  {
    // A pinned header layout is offered only when at least one section exists, and 0 otherwise.
    if (this.tuple.sectionLetters.length > 0) {
      return 2130903378;
    }
    return 0;
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    // A non-negative result means the position is a header row, for which null is returned.
    int i = Arrays.binarySearch(this.tuple.sectionOffsets, paramInt);
    Object item = null;
    if (i < 0)
    {
      // Turns binarySearch's -(insertion point) - 1 into the index of the preceding header. With
      // offsets 0, 4, 7 and position 5, the search returns -3, the section index is 1, and the
      // friend index is 5 - 4 - 1 = 0.
      i = -(i + 1) - 1;
      String sectionLetter = this.tuple.sectionLetters[i];
      int j = this.tuple.sectionOffsets[i];
      item = (Friends)((List)this.tuple.friendsByLetter.get(sectionLetter)).get(paramInt - j - 1);
    }
    return item;
  }
  
  /**
   * Scans for an exact letter match and returns that section's header row, or -1 when the letter
   * has no section.
   */
  public int getPositionForLetter(String paramString)
  {
    int j = -1;
    if (this.tuple.sectionLetters != null)
    {
      int k = this.tuple.sectionLetters.length;
      int i = 0;
      while (i < k)
      {
        if (this.tuple.sectionLetters[i].equals(paramString))
        {
          j = i;
          break;
        }
        i += 1;
      }
    }
    if (j >= 0) {
      return this.tuple.sectionOffsets[j];
    }
    return -1;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    int i = Arrays.binarySearch(this.tuple.sectionOffsets, paramInt);
    ForwardFriendListAdapter$ViewTag localViewTag;
    // The click listener is read only when a row is inflated, so rows created before
    // setClickListener keep whatever listener was set at that time.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(2130904827, paramViewGroup, false);
      localViewTag = new ForwardFriendListAdapter$ViewTag();
      localViewTag.container = ((ViewGroup)paramView.findViewById(2131298439));
      localViewTag.avatar = ((ImageView)paramView.findViewById(2131296901));
      localViewTag.extraText = ((TextView)paramView.findViewById(2131303918));
      localViewTag.nameText = ((TextView)paramView.findViewById(2131297044));
      localViewTag.sectionText = ((TextView)paramView.findViewById(2131297641));
      localViewTag.container.setOnClickListener(this.clickListener);
      paramView.setTag(localViewTag);
    }
    else
    {
      localViewTag = (ForwardFriendListAdapter$ViewTag)paramView.getTag();
    }
    // Friend row: uses the same section and index mapping as getItem.
    if (i < 0)
    {
      int j = -(i + 1) - 1;
      String sectionLetter = this.tuple.sectionLetters[j];
      Friends friend = (Friends)((List)this.tuple.friendsByLetter.get(sectionLetter)).get(paramInt - this.tuple.sectionOffsets[j] - 1);
      localViewTag.friend = friend;
      String displayName = ContactUtils.getFriendDisplayName(friend);
      localViewTag.nameText.setText(displayName);
      localViewTag.avatar.setImageBitmap(getFriendFaceBitmap(friend.uin));
      localViewTag.uin = friend.uin;
      // Hides the header part and shows the friend part.
      localViewTag.sectionText.setVisibility(View.GONE);
      localViewTag.container.setVisibility(View.VISIBLE);
      // Tagging the container with the holder lets the click listener reach the bound friend from
      // the clicked view.
      localViewTag.container.setTag(localViewTag);
    }
    else
    {
      // Header row: both branches set both visibilities, so a recycled view never keeps the state
      // of its previous row.
      localViewTag.sectionText.setVisibility(View.VISIBLE);
      localViewTag.container.setVisibility(View.GONE);
      localViewTag.sectionText.setText(String.valueOf(this.tuple.sectionLetters[i]));
    }
    return paramView;
  }
  
  @Override
  public boolean isItemSelectable(int paramInt)
  {
    return false;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (paramView.getTag() == null) {
      return;
    }
    paramView.getId();
  }
  
  @Override
  public void releaseListener()
  {
    // Clears this adapter's click listener along with whatever the parent releases.
    super.releaseListener();
    this.clickListener = null;
  }
  
  public void setClickListener(View.OnClickListener paramOnClickListener)
  {
    this.clickListener = paramOnClickListener;
  }
  
  public void setIndexView(IndexView paramIndexView)
  {
    this.indexView = paramIndexView;
  }
  
  @Override
  public void bindPinnedHeader(View paramView, int paramInt)
  {
    // Maps a position to a section index: an exact hit is that section's header, and otherwise it
    // is the section containing the position.
    paramInt = Arrays.binarySearch(this.tuple.sectionOffsets, paramInt);
    if (paramInt < 0) {
      paramInt = -(paramInt + 1) - 1;
    }
    if (paramInt < this.tuple.sectionLetters.length)
    {
      // With no sections binarySearch returns -1, which becomes index -1 and leaves the header
      // view unchanged.
      if (paramInt < 0) {
        return;
      }
      ((TextView)paramView).setText(this.tuple.sectionLetters[paramInt]);
    }
  }
}
