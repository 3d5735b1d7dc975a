/*
 * ContactSearchFragment implements this: onAddFriend sends the request, onRemarkClick opens the
 * remark dialog for the tapped view's contact, and onRemarkFlashEnd marks that contact as being
 * edited.
 */
package com.tencent.mobileqq.search.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.mobileqq.data.PhoneContact;

/** What the phone contact rows ask of their screen: adding the contact and editing its remark. */
public interface ContactAddFriendCallback
{
  public abstract void onAddFriend(PhoneContact paramPhoneContact, Bitmap paramFace);
  
  public abstract void onRemarkClick(View paramRemarkView);
  
  public abstract void onRemarkFlashEnd();
}
